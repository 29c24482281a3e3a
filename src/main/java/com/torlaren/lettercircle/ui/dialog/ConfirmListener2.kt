package com.torlaren.lettercircle.ui.dialog

/** The screens' name for the confirm callback of CommonTipDialog2. */
typealias ConfirmListener2 = CommonTipDialog2ClickListener
