/*
 * Declares an empty class that has no members and no behavior.
 */
package com.torlaren.lettercircle.util.misc

class MiscUtils
