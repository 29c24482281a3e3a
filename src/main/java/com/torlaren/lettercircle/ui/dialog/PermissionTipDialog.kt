/*
 * A bottom-anchored confirmation dialog explains a permission before it is requested. The
 * companion show packs the title, content and hasOpen flag into arguments under "type", "data" and
 * "falg", attaches the caller's DialogButtonClick and shows the dialog. initViewData reads those
 * arguments back. Cancel reports negativeButton. Confirm opens PermissionSettingsDialog when
 * hasOpen is true and reports positiveButtonClick otherwise. Both buttons then dismiss.
 */
package com.torlaren.lettercircle.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.common.util.PermissionSettingsDialog
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.view.dialog.DialogButtonClick
import io.rong.imkit.R

class PermissionTipDialog : BaseDialog() {

    private var callBack: DialogButtonClick? = null
    override fun getLayoutId(): Int {
        return com.torlaren.lettercircle.R.layout.dialog_permission_tip
    }

    override fun initViewData(mView: View) {
        val tvTitle = mView.findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        val tvContent = mView.findViewById<TextView>(com.oblelia.store.R.id.tv_content)
        val btnCancel = mView.findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)
        val btnSure = mView.findViewById<TextView>(com.oblelia.store.R.id.btn_sure)
        // Missing arguments fall back to false and empty strings, so the dialog still shows, with
        // blank text.
        val hasOpen = arguments?.getBoolean("falg") ?: false
        tvTitle.text = arguments?.getString("type") ?: ""
        tvContent.text = arguments?.getString("data") ?: ""
        btnSure.text = "同意"
        btnCancel.setOnClickListener {
            callBack?.negativeButton()
            dismiss()
        }
        btnSure.setOnClickListener {
            // When hasOpen is true the positive callback is never called, and the user is sent to
            // PermissionSettingsDialog instead.
            if (hasOpen) {
                PermissionSettingsDialog(requireContext()).show()
            } else {
                callBack?.positiveButtonClick()
            }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogSize(0.9)
        setDialogLayoutParams(Gravity.BOTTOM)
        canotCancel()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Returns this so the call can be chained after apply, as show does.
     */
    fun setCallBack(callBack: DialogButtonClick?): PermissionTipDialog {
        this.callBack = callBack
        return this
    }

    companion object {
        fun show(
            manager: FragmentManager,
            title: String,
            content: String,
            click: DialogButtonClick?,
            hasOpen: Boolean = false
        ) {
            val bundle = Bundle()
            bundle.putString("data", content)
            bundle.putString("type", title)
            bundle.putBoolean("falg", hasOpen)
            PermissionTipDialog().apply {
                arguments = bundle
            }.setCallBack(click).show(manager, "PermissionTipDialog")
        }
    }
}
