/*
 * Callbacks for CommonDialog's cancel button and item taps, both empty by default.
 */
package com.torlaren.lettercircle.ui.dialog

interface CommonDialogClickListener{
    open fun onCancel(){

    }

    open fun onItemClick(position:Int){

    }
}
