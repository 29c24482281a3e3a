/*
 * Lets a user reset their password by phone number and verification code. initData fills the phone
 * field from the "data" intent extra, wires the three click targets to onClick and creates
 * loginManager, so it must run before any click arrives. onClick works out which view was tapped:
 * it asks LoginManager for a code, or it checks the form and passes the trimmed values to
 * resetPassword. The back arrow logs off only after the user confirms a dialog, while the hardware
 * back key logs off at once.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.ui.isEmpty
import app.ui.valueTrim
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.libs.widget.TimeButton
import com.common.lib.kit.view.dialog.DialogButtonClick
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.widget.IEditText
import app.annotations.LayoutTitle

@LayoutTitle(layoutId = R.layout.activity_forget_password)
class ForgetPasswordActivity : BaseViewXActivity(), View.OnClickListener {
    private lateinit var loginManager: LoginManager
    override fun initData() {
        setSwipeBackEnable(false)
        StatusBarUtil.setStatusBarDarkMode(this)
        StatusBarUtil.addHeightAndPadding(this, findViewById<ImageView>(R.id.img_back))

        val edit_phone = findViewById<IEditText>(R.id.edit_phone)
        // A missing intent or extra leaves the field empty rather than null.
        val phone: String = intent?.getStringExtra("data") ?: ""
        edit_phone.setText(phone)

        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ChangeButtonView>(R.id.btn_sure).setOnClickListener(this)
        findViewById<TimeButton>(R.id.btn_vercode).setOnClickListener(this)

        // loginManager is lateinit, so onClick depends on this assignment having already happened.
        loginManager = LoginManager(this)
    }

    override fun onClick(v: View?) {
        // The tapped view is matched by equality against views looked up again on every click.
        if (v == findViewById<ImageView>(R.id.img_back)) {
            DialogHelper.showLogoutDialog(this, object : DialogButtonClick() {
                override fun positiveButtonClick() {
                    super.positiveButtonClick()
                    PageHelper.loginOff(this@ForgetPasswordActivity)
                }
            })
        }
        //发送验证码
        else if (v == findViewById<TimeButton>(R.id.btn_vercode)) {
            // The phone is sent trimmed, and the TimeButton itself goes along with it.
            loginManager.sendVerifyCode(
                    findViewById<IEditText>(R.id.edit_phone).valueTrim,
                    findViewById<TimeButton>(R.id.btn_vercode),
                    true)
        }
        //提交修改
        else if (v == findViewById<ChangeButtonView>(R.id.btn_sure)) {
            //非法手机号码
            if (!findViewById<IEditText>(R.id.edit_phone).isPhoneValid()) {
                // The checks run in order (phone, password, code), and only the first failure
                // shows a toast, so each tap gives at most one message.
                ToastHelper.showShortToast("输入的手机号不正确")
            } else if (findViewById<IEditText>(R.id.edit_password).isEmpty()) {
                ToastHelper.showShortToast("密码不能为空")
            } else if (findViewById<IEditText>(R.id.edit_vercode).isEmpty()) {
                ToastHelper.showShortToast("验证码不能为空")
            } else {
                // The arguments go in the order password, phone, code, which is not the order of
                // the checks above.
                loginManager.resetPassword(
                        findViewById<IEditText>(R.id.edit_password).valueTrim,
                        findViewById<IEditText>(R.id.edit_phone).valueTrim,
                        findViewById<IEditText>(R.id.edit_vercode).valueTrim)
            }
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false after logging off means the back event is not marked handled, and
            // super.onKeyDown is skipped.
            PageHelper.loginOff(this)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
