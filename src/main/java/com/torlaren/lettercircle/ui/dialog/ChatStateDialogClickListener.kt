/*
 * Button callbacks for ChatStateDialog, each with an empty default body.
 */
package com.torlaren.lettercircle.ui.dialog

interface ChatStateDialogClickListener{
    fun onSure(){

    }
    fun onCancel(){

    }

}
