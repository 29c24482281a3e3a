/*
 * Integer codes for off and on, the same values as SwitchState.
 */
package com.torlaren.lettercircle.constants

/**
 * 类功能：开/关
 * 类路径：com.torlaren.lettercircle.common.constants
 */
object Toggle {
    const val OFF = 0
    const val ON = 1
}
