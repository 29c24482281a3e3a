package com.torlaren.lettercircle.ui.dialog

/**
 * Receives the position of the tapped option in the list passed to initConfig.
 */
interface HeadImgDialogClickListener {

    /**
     * item 点击回调
     * @param position 位置
     */
    fun onItemClick(position: Int)
}
