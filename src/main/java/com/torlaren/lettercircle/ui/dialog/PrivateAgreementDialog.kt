/*
 * The privacy agreement text is filled in by AgreementHelper, and the user's choice is reported
 * through a DialogButtonClick set with setCallBack. Each button dismisses the dialog first and
 * then calls the matching callback. Outside touches and the back key are blocked, so one of the
 * two buttons must be used.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.view.ChangeButtonView
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.oblelia.store.R
import com.torlaren.lettercircle.helper.AgreementHelper

class PrivateAgreementDialog : BaseDialog() {

    private var callBack: DialogButtonClick? = null
    override fun getLayoutId(): Int {
        return com.torlaren.lettercircle.R.layout.dialog_private_agreement
    }

    override fun initViewData(mView: View) {
        val tvContent = mView.findViewById<TextView>(R.id.tv_content)
        val btnCancel = mView.findViewById<Button>(io.rong.imkit.R.id.btn_cancel)
        val btnSure = mView.findViewById<ChangeButtonView>(R.id.btn_sure)

        AgreementHelper.setArgeementDailogContent(requireActivity(), tvContent)
        btnCancel.setOnClickListener {
            dismiss()
            callBack?.negativeButton()
        }

        btnSure.setOnClickListener {
            // The callback runs after dismiss and is skipped when none was set.
            dismiss()
            callBack?.positiveButtonClick()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // Swallow the back key so the agreement can only be closed by its buttons
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCallBack(callBack: DialogButtonClick?): PrivateAgreementDialog {
        this.callBack = callBack
        return this
    }
}
