package com.torlaren.lettercircle.constants

object RequestCodes {
    /**
     * Sending and result-checking code should both read this one constant.
     */
    const val VALUE =0x1FC
}
