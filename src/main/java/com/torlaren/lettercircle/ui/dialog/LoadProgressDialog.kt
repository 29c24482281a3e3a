/*
 * Two dialogs built on BaseDialog: a progress dialog that can be cancelled by touching outside it,
 * and a single instance shared by every caller. getInstance reads that instance from a holder
 * object, and getDialogView returns the same object, so the base class always works with it.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog
import com.trello.rxlifecycle2.components.RxDialogFragment

class LoadProgressDialog : BaseDialog() {
    override fun getDialogView(): RxDialogFragment
    {
        return getInstance()
    }

    companion object {
        fun getInstance(): LoadProgressDialog {
            return InstanceHolder.instance
        }
    }

    override fun initView(mView: View) {
        isCanceledOnTouchOutside = true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_progress
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Holds the single shared dialog instance
    private object InstanceHolder {
        val instance = LoadProgressDialog()
    }
}
