/*
 * Shows a follow-up privacy prompt on the dialog_agreement_tip layout, with a fixed title, message
 * and button labels set in code, and passes the user's choice to a DialogButtonClick callback.
 * showDialog chains setCallBack into show. initViewData fills and wires the views. onStart blocks
 * outside taps and the back key before sizing the dialog, so the two buttons are the only way out.
 */
package com.torlaren.lettercircle.ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.oblelia.store.R

class AgreementDialog2 : BaseDialog() {
    /**
     * This is not saved across fragment recreation, so after a restore both buttons only dismiss.
     */
    private var callBack: DialogButtonClick? = null
    companion object {
        fun showDialog(manager: FragmentManager, callback: DialogButtonClick){
            AgreementDialog2().setCallBack(callback).show(manager, "AgreementDialog2")
        }
    }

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
        // The ids come from two different R classes, and the layout must contain all four views,
        // or the text assignments below fail.
        val h_tv_title = mView.findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        val h_tv_content = mView.findViewById<TextView>(R.id.tv_content)
        val h_btn_cancel = mView.findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)
        val h_btn_sure = mView.findViewById<TextView>(R.id.btn_sure)

        // The title is the fixed text followed directly by the app_name resource, with no
        // separator between them.
        h_tv_title.text = "您需要同意隐私政策才可继续使用"+this.resources.getString(com.torlaren.lettercircle.R.string.app_name)
        h_tv_content.text = "若您不同意隐私政策，很遗憾我们将无法为您提供服务"
        h_btn_cancel.text = "仍不同意"
        h_btn_sure.text = "查看协议"

        // Cancel reports negativeButton and sure reports positiveButtonClick, each after dismiss,
        // so a callback that opens another prompt does so while this one is already closing.
        h_btn_cancel.setOnClickListener {
            dismiss()
            callBack?.negativeButton()
        }
        h_btn_sure.setOnClickListener {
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
        // 初始化Dialog宽高
        setCommonDialogSize()
    }

    fun setCallBack(b: DialogButtonClick?): AgreementDialog2 {
        this.callBack = b
        return this
    }

    override fun getLayoutId(): Int = com.torlaren.lettercircle.R.layout.dialog_agreement_tip

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
