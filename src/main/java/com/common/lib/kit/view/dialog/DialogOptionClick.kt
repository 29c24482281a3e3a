package com.common.lib.kit.view.dialog

/**
 * The default does nothing, so subclasses override it only when they need the position.
 */
abstract class DialogOptionClick {
    /**
     * 选项点击回调
     * @param postion 点击的位置。
     */
    open fun dialogOptionClick(postion: Int){}
}
