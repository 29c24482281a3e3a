package com.torlaren.lettercircle.ui.dialog

interface ConfirmListener2 {
    fun onConfirm()
}
