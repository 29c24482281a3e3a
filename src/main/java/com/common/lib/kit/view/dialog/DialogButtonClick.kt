package com.common.lib.kit.view.dialog

/**
 * The two buttons of a dialog; both default to doing nothing, so a subclass overrides only the one it
 * needs.
 */
abstract class DialogButtonClick {
    open fun positiveButtonClick() {}

    open fun negativeButton() {}
}
