/*
 * Shows a modal agreement prompt whose body text is filled by AgreementHelper and whose two
 * buttons report the user's choice. The companion showDialog stores the callback through
 * setCallBack and shows the dialog under a fixed tag. initViewData wires the buttons, and onStart
 * blocks outside taps and the back key, so only the two buttons close it.
 */
package com.torlaren.lettercircle.ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.view.ChangeButtonView
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.oblelia.store.R
import com.torlaren.lettercircle.helper.AgreementHelper

class AgreementDialog : BaseDialog() {
    /**
     * This is kept only in this instance and not in the fragment arguments, so a dialog the
     * framework recreates has no callback and its buttons just close it.
     */
    private var callBack: DialogButtonClick? = null
    companion object {
        fun showDialog(manager: FragmentManager, callback: DialogButtonClick){
            AgreementDialog().setCallBack(callback).show(manager, "AgreementDialog")
        }
    }

    /**
     * Returns true for every back-key event, down and up alike, so the dialog never sees back;
     * other keys fall through to normal handling.
     */
    private object BackKeyListener : DialogInterface.OnKeyListener{
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?)
                : Boolean {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return true
            }
            return false
        }

    }

    override fun initViewData(mView: View) {
        val tv_content: TextView = mView.findViewById(R.id.tv_content)
        val btn_cancel: Button = mView.findViewById(io.rong.imkit.R.id.btn_cancel)
        val btn_sure: ChangeButtonView = mView.findViewById(R.id.btn_sure)
        AgreementHelper.setLoginArgeement(requireActivity(), tv_content)
        // Each button dismisses first and then calls back, so the dialog closes whatever the
        // callback does; with a null callback it only closes.
        btn_cancel.setOnClickListener {
            dismiss()
            callBack?.negativeButton()
        }
        btn_sure.setOnClickListener {
            dismiss()
            callBack?.positiveButtonClick()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // 透明背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // 设置返回键拦截
        dialog?.setOnKeyListener(BackKeyListener)
    }

    fun setCallBack(b: DialogButtonClick?): AgreementDialog{
        this.callBack = b
        return this
    }

    override fun getLayoutId(): Int = com.torlaren.lettercircle.R.layout.dialog_agreement

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
