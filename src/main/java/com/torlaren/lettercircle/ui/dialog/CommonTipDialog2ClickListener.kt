/*
 * Callback the tip dialog's button runs before it dismisses.
 */
package com.torlaren.lettercircle.ui.dialog

interface CommonTipDialog2ClickListener {
    fun onConfirm()
}
