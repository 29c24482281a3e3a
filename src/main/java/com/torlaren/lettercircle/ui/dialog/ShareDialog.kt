/*
 * Shows a share dialog on BaseDialog2 using the dialog_share layout; it binds no views or clicks
 * of its own.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog2
import com.trello.rxlifecycle2.components.RxDialogFragment

class ShareDialog : BaseDialog2() {
    override fun getDialogView(): RxDialogFragment
    {
        // A fresh ShareDialog is created on every call rather than returning this one.
        return ShareDialog()
    }

    override fun initView(mView: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
