/*
 * Holds a private platform name that only this object can read.
 */
package com.torlaren.lettercircle.api

object PlatformConstants {
    private const val platformName: String = "android"
}
