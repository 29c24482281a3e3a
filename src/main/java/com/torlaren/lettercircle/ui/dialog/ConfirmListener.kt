/*
 * Has no default body, so every concrete implementer must supply onConfirm.
 */
package com.torlaren.lettercircle.ui.dialog

interface ConfirmListener{
    fun onConfirm()
}
