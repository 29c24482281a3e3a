package com.torlaren.lettercircle.constants

/**
 * 类功能：开关状态
 * 类路径：com.torlaren.lettercircle.common.constants
 */
object SwitchState {
    /**
     * Same values as Toggle: ON is 1 and OFF is 0.
     */
    const val ON = 1 //开
    const val OFF = 0 //关
}
