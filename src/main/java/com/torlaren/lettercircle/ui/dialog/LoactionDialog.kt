/*
 * Prompts the user to open the app's permission settings. The open button launches
 * PermissionSettingsDialog, but only while the fragment is attached to an activity, and then
 * dismisses. The close icon only dismisses.
 */
package com.torlaren.lettercircle.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import app.common.util.PermissionSettingsDialog
import com.oblelia.store.R
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.libs.base.BaseDialog2
import com.trello.rxlifecycle2.components.RxDialogFragment

class LoactionDialog : BaseDialog2() {

    override fun initView(mView: View) {

        val openView = mView.findViewById<ChangeButtonView>(R.id.btn_open)
        openView.setOnClickListener {
            activity?.let { it1 -> PermissionSettingsDialog(it1).open() }
            dismissIfShowing()
        }
        val cancelView = mView.findViewById<ImageView>(R.id.btn_close)
        cancelView.setOnClickListener {
            dismissIfShowing()
        }
    }


    /**
     * Returns a new instance on each call instead of a shared one.
     */
    override fun getDialogView(): RxDialogFragment {

        return LoactionDialog()
    }

    override public fun onStart() {
        super.onStart()
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun getLayoutId(): Int {
        return com.torlaren.lettercircle.R.layout.dialog_location
    }


}
