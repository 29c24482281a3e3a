/*
 * Shows the current account's avatar with a button that opens AvatarUploadActivity and a close
 * button. initViewData reads the avatar from the AccountBean instance once, when the view is
 * built, so a later change to the account is seen only when the dialog is shown again. onStart
 * calls BaseDialog's sizing helper and applies Gravity.BOTTOM each time the dialog starts.
 */
package com.torlaren.lettercircle.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.common.lib.base.ui.BaseDialog
import com.common.lib.kit.page.openPage
import com.common.lib.kit.view.ChangeButtonView
import com.oblelia.store.R
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.ui.activity.AvatarUploadActivity
import com.torlaren.libs.kit.glide.ImageUtil

class AuthAvatarDialog : BaseDialog() {
    companion object {
        /**
         * The class's simple name serves as the fragment tag. showDialog does not check for a
         * dialog already under it, so two calls add two dialogs.
         */
        private var tagName: String = AuthAvatarDialog::class.java.simpleName
        fun showDialog(manager: FragmentManager){
            AuthAvatarDialog().show(manager, tagName)
        }
    }

    override fun initViewData(mView: View) {
        mView.apply {
            val currentUserInfo = AccountBean.getInstance()
            val avatar: String? = currentUserInfo.avatar
            ImageUtil.displayImageNoCrop(avatar, findViewById(R.id.img_avatar))

            findViewById<ChangeButtonView>(R.id.btn_auth).setOnClickListener {
                // Inside mView.apply, this refers to the View, so the qualified this reaches the
                // dialog fragment for openPage; the page opens before the dialog is dismissed.
                this@AuthAvatarDialog.openPage(AvatarUploadActivity::class.java)
                dismiss()
            }

            findViewById<ImageView>(R.id.btn_close).setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 初始化Dialog宽高
        setFullWidthDialogSize()
        // 设置Dialog在底部显示
        setDialogLayoutParams(Gravity.BOTTOM)
    }

    override fun getLayoutId(): Int = com.torlaren.lettercircle.R.layout.dialog_auth_avatar

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
