/*
 * Screen for setting a new password on the phone number passed in the intent extra "data". That
 * number fills a phone field the user cannot focus by touch. initData wires the views and creates
 * loginManager, so it must run before any click is handled. A single onClick compares the clicked
 * view with each looked-up view: the back icon asks to log out, and the confirm button checks both
 * password fields and hands the phone and new password to loginManager. Each eye icon flips its
 * selected state and passes it to editChangePasswordState, and the hardware back key also leads to
 * PageHelper.loginOff.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.ui.isNotEmpty
import app.ui.valueTrim
import com.common.lib.kit.util.KeyboardUtil
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.common.lib.kit.view.ex.editChangePasswordState
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.widget.IEditText
import app.annotations.LayoutTitle

@LayoutTitle(layoutId = R.layout.activity_password)
class PasswordActivity : BaseViewXActivity(), View.OnClickListener {
    /**
     * Lateinit and assigned only at the end of initData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginManager: LoginManager

    override fun initData() {
        setSwipeBackEnable(false)
        StatusBarUtil.setStatusBarDarkMode(this)
        StatusBarUtil.addHeightAndPadding(this, findViewById(R.id.img_back) as ImageView)
        (findViewById(R.id.edit_phone) as IEditText).setText(intent?.getStringExtra("data") ?: "")
        (findViewById(R.id.edit_phone) as IEditText).setFocusableInTouchMode(false)

        (findViewById(R.id.img_back) as ImageView).setOnClickListener(this)
        (findViewById(R.id.btn_sure) as ChangeButtonView).setOnClickListener(this)
        (findViewById(R.id.btn_eye1) as ImageView).setOnClickListener(this)
        (findViewById(R.id.btn_eye2) as ImageView).setOnClickListener(this)
        loginManager = LoginManager(this)
    }


    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.img_back)) { // 返回
            // Logging off happens only in positiveButtonClick, so dismissing the dialog any other
            // way leaves the user on this page.
            DialogHelper.showLogoutDialog(this, object : DialogButtonClick() {
                override fun positiveButtonClick() {
                    super.positiveButtonClick()
                    PageHelper.loginOff(this@PasswordActivity)
                }
            })
        } else if (v == findViewById<ChangeButtonView>(R.id.btn_sure)) { // 确认修改
            KeyboardUtil.hideKeyboard(this)
            // Both fields must be non-empty; if either is empty, control skips this block and
            // reaches the toast asking for the same password twice.
            if ((findViewById(R.id.edit_password) as IEditText).isNotEmpty() && (findViewById(R.id.edit_password_reset) as IEditText).isNotEmpty()) {
                // Compares trimmed values, so "abc " and "abc" count as a match.
                if ((findViewById(R.id.edit_password_reset) as IEditText).valueTrim != (findViewById(R.id.edit_password) as IEditText).valueTrim) {
                    ToastHelper.showShortToast("两次输入的密码不一致")
                    return
                }
                // Sends the reset field's value, which equals the first field once the check above
                // has passed.
                loginManager.resetPassword((findViewById(R.id.edit_phone) as IEditText).valueTrim,
                    (findViewById(R.id.edit_password_reset) as IEditText).valueTrim)
                // Returns so the fallback toast below is not shown after a submission.
                return
            }
            ToastHelper.showShortToast("请输入两次相同的密码")
        } else if (v == findViewById<ImageView>(R.id.btn_eye1)) { // 切换可见
            (findViewById(R.id.btn_eye1) as ImageView).setSelected((findViewById(R.id.btn_eye1) as ImageView).isSelected().not())
            (findViewById(R.id.edit_password) as IEditText).editChangePasswordState((findViewById(R.id.btn_eye1) as ImageView).isSelected())
        } else if (v == findViewById<ImageView>(R.id.btn_eye2)) { // 切换可见
            (findViewById(R.id.btn_eye2) as ImageView).setSelected((findViewById(R.id.btn_eye2) as ImageView).isSelected().not())
            (findViewById(R.id.edit_password_reset) as IEditText).editChangePasswordState((findViewById(R.id.btn_eye2) as ImageView).isSelected())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key logs off and returns false without calling super, so the base class
            // never handles back here.
            PageHelper.loginOff(this)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
