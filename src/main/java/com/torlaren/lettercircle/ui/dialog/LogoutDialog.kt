/*
 * Shows a confirmation dialog that calls LogOutListener.onLogOut only when the typed text matches
 * a fixed phrase exactly. Callers chain initConfig to attach the listener. initView finds the two
 * buttons and the input field, and initLinester registers this dialog as their click listener.
 * onClick then tells the buttons apart by reference. Confirming does not dismiss the dialog, so
 * the listener decides what happens next.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.View
import android.widget.TextView
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.libs.base.BaseDialog
import com.torlaren.libs.widget.IEditText
import com.trello.rxlifecycle2.components.RxDialogFragment

class LogoutDialog : BaseDialog() , View.OnClickListener
{
    // Optional: with no listener, a correct phrase does nothing.
    private var logOutListener: LogOutListener? = null

    fun initConfig(listener: LogOutListener): LogoutDialog
    {
        this.logOutListener = listener
        return this
    }

    override fun getDialogView(): RxDialogFragment
    {
        // Returns a new instance with no listener attached, unlike the configured dialog the
        // caller holds.
        return LogoutDialog.newInstance()
    }

    override fun initLinester()
    {
        super.initLinester()
        // If initView has not assigned the buttons yet, these safe calls register nothing.
        cancelButton?.setOnClickListener(this)
        sureButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?)
    {
        if ( v == cancelButton ) {
            dismissDialog()
        }else if ( v ==sureButton )
        {
            // This is null when the input view was not found, and null never matches the phrase,
            // so the error toast is shown. The text is not trimmed, so surrounding spaces also
            // fail the match.
            val keyWord = contentInput?.text?.toString()
            // The user must type the confirmation phrase exactly to proceed
            if ( keyWord == "永久注销" )
            {
                logOutListener?.onLogOut()
            }else
            {
                showToast("输入错误")
            }
        }
    }

    private var cancelButton: TextView? = null
    private var sureButton: TextView? = null
    private var contentInput: IEditText? = null



    override fun initView(mView: View)
    {
        cancelButton = mView.findViewById(R.id.dialog_cancel)
        sureButton = mView.findViewById(R.id.dialog_sure)
        contentInput = mView.findViewById(R.id.edit_content)
    }

    override fun success(code: Int, data: BaseResponse<Any>?)
    {
        super.success(code, data)

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_logout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): LogoutDialog {
            return LogoutDialog()
        }
    }

    interface LogOutListener{
         fun onLogOut()
    }
}
