/*
 * Empty class with no members or behavior.
 */
package com.torlaren.lettercircle.util.location

class LocationUtil {
}
