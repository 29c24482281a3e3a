/*
 * Phone-number login screen with two modes chosen by verCodeMode: a verification code or a stored
 * password. updateLoginMode shows and hides the rows for the current mode and must be called after
 * every change to the flag. initData sets the agreement text, binds clicks, renders code mode and
 * creates loginManager. If a cached account exists, it then fills in its phone and password and
 * switches to password mode. The agreement icon's selected state works as a checkbox that gates
 * both sending a code and logging in, and both paths hand the entered values to loginManager.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.checkPhone
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.libs.widget.TimeButton
import com.telvivan.libs.widget.ChangeButtonView
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AgreementHelper
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.widget.IEditText
import app.annotations.LayoutTitle

@LayoutTitle(layoutId = R.layout.activity_login_phone)
class PhoneLoginActivity : BaseViewXActivity(), View.OnClickListener {
    /**
     * Starts in code mode; initData sets it to false when a cached account is found.
     */
    private var verCodeMode = true
    private lateinit var loginManager: LoginManager

    /**
     * Each branch sets every affected view, so repeated calls are harmless. The mode button's
     * label names the other mode, the one a tap switches to.
     */
    private fun updateLoginMode() {
        if (verCodeMode) {
            (findViewById(R.id.ll_password) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.ll_vercode) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.btn_forget) as TextView).visibility = View.GONE
            (findViewById(R.id.btn_mode) as TextView).text = "密码登录" // 选择验证码登录
            (findViewById(R.id.ll_save_account) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById(R.id.ll_password) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.ll_vercode) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.btn_forget) as TextView).visibility = View.VISIBLE
            (findViewById(R.id.ll_save_account) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.btn_mode) as TextView).text = "验证码登录" // 选择密码登录
        }
    }

    override fun initData() {
        StatusBarUtil.setStatusBarDarkMode(this)
        AgreementHelper.setLoginArgeementContent(this, findViewById(R.id.login_agreement) as TextView)
        bindClickListeners()
        updateLoginMode()
        loginManager = LoginManager(this)

        // Null means no cached account, so the screen stays in code mode.
        var account = LoginAccountDataManager.getLoginAccountCachePP()
        if (account != null) {
            (findViewById(R.id.edit_phone) as IEditText).setText(account.phone)
            // An empty cached password leaves the field blank, but the screen still switches to
            // password mode.
            if (account.password.length > 0) {
                (findViewById(R.id.edit_password) as IEditText).setText(account.password)
            }
            verCodeMode = false
            // Needed again because updateLoginMode already ran above while the flag was still
            // true.
            updateLoginMode()
        }
    }

    private fun bindClickListeners() {
        (findViewById(R.id.btn_vercode) as TimeButton).setOnClickListener(this)
        (findViewById(R.id.btn_login) as ChangeButtonView).setOnClickListener(this)
        (findViewById(R.id.btn_mode) as TextView).setOnClickListener(this)
        (findViewById(R.id.btn_forget) as TextView).setOnClickListener(this)
        (findViewById(R.id.argeement_check) as ImageView).setOnClickListener(this)
    }

    private fun submitLogin() {
        // If the agreement is unchecked, the toast below is shown and no phone check or login
        // runs.
        if ((findViewById(R.id.argeement_check) as ImageView).isSelected) {
            // The phone format is checked before either mode submits; a bad number shows a toast
            // and returns.
            if (!(findViewById(R.id.edit_phone) as IEditText).checkPhone()) {
                ToastHelper.showShortToast("请数入正确的手机号")
                return
            }
            if (verCodeMode) {
                // Passes the raw, untrimmed text of both fields.
                loginManager.loginWithVerCode((findViewById(R.id.edit_phone) as IEditText).text.toString(),
                    (findViewById(R.id.edit_vercode) as IEditText).text.toString())
            } else {
                // The third argument is the save-account checkbox state, whose row is visible only
                // in password mode.
                loginManager.loginWithPassword((findViewById(R.id.edit_phone) as IEditText).text.toString(),
                    (findViewById(R.id.edit_password) as IEditText).text.toString(),
                    (findViewById(R.id.check_save_account) as CheckBox).isChecked)
            }

        } else {
            ToastHelper.showShortToast("请先勾选并同意用户协议与隐私政策")
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun initViewModels() {
        super.initViewModels()
    }

    override fun onClick(v: View?) {
        // The icon's selected flag is the agreement state, and each tap flips it.
        if (v == findViewById<ImageView>(R.id.argeement_check)) {
            (findViewById(R.id.argeement_check) as ImageView).isSelected =
                (findViewById(R.id.argeement_check) as ImageView).isSelected.not()
        } else if (v == findViewById<TimeButton>(R.id.btn_vercode)) {
            if ((findViewById(R.id.argeement_check) as ImageView).isSelected) {
                // Passes the phone text and the TimeButton itself to sendVerCode.
                loginManager.sendVerCode(
                    (findViewById(R.id.edit_phone) as IEditText).text.toString(),
                    (findViewById(R.id.btn_vercode) as TimeButton)
                )
            } else {
                ToastHelper.showShortToast("请先勾选并同意用户协议与隐私政策")
            }
        } else if (v == findViewById<ChangeButtonView>(R.id.btn_login)) {
            // 登录
            submitLogin()
        } else if (v == findViewById<TextView>(R.id.btn_mode)) {
            // 切换登录方式
            verCodeMode = !verCodeMode
            // Re-renders right after the flip so visibility and the label match the new mode.
            updateLoginMode()
        } else if (v == findViewById<TextView>(R.id.btn_forget)) {
            // 忘记密码
            PageHelper.openPasswordResetPage(
                this,
                (findViewById(R.id.edit_phone) as IEditText).text.toString()
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes this screen and returns false without calling super.
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private val TAG = "PhoneLoginActivity"
    }
}
