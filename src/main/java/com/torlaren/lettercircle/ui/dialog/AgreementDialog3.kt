/*
 * Shows a second-chance privacy prompt with the same layout and flow as AgreementDialog2,
 * differing only in the fixed texts set in initViewData. showDialog attaches the callback and
 * shows the dialog under its own tag. onStart disables outside taps and the back key, then sizes
 * the dialog, so only the exit and review buttons end it. These buttons report negativeButton and
 * positiveButtonClick respectively.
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

class AgreementDialog3 : BaseDialog() {
    /**
     * This is not kept across fragment recreation; a restored dialog's buttons only dismiss.
     */
    private var callBack: DialogButtonClick? = null
    companion object {
        fun showDialog(manager: FragmentManager, callback: DialogButtonClick){
            AgreementDialog3().setCallBack(callback).show(manager, "AgreementDialog3")
        }
    }

    /**
     * Consuming every back-key event keeps this prompt on screen until a button is pressed.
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
        val h_tv_title = mView.findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        val h_tv_content = mView.findViewById<TextView>(R.id.tv_content)
        val h_btn_cancel = mView.findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)
        val h_btn_sure = mView.findViewById<TextView>(R.id.btn_sure)

        h_tv_title.text = "亲，要不要再想想？"
        h_tv_content.text = "若您不同意隐私政策，很遗憾我们将无法为您提供服务"
        // The cancel button is labelled as leaving the app, but here it only dismisses and calls
        // negativeButton, so any exit must happen in the callback.
        h_btn_cancel.text = "退出应用"
        h_btn_sure.text = "再次查看"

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

    /**
     * Returns this so showDialog can chain it into show; passing null clears the callback.
     */
    fun setCallBack(b: DialogButtonClick?): AgreementDialog3 {
        this.callBack = b
        return this
    }

    override fun getLayoutId(): Int = com.torlaren.lettercircle.R.layout.dialog_agreement_tip

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
