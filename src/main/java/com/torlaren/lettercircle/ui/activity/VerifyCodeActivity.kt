/*
 * Runs a verification-code screen for registration or for a login check, chosen by the "falg"
 * intent extra, with the phone number taken from the "data" extra. initData sets the title and tip
 * text and sends a code at once unless the flag is "check_again". It also wires the resend and
 * finish buttons to LoginManager. On finish, the typed code goes to verifyRegisterCode with the
 * phone for "register", and to verifyLoginCode alone otherwise.
 */
package com.torlaren.lettercircle.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.annotations.LayoutTitle
import com.common.lib.kit.util.StatusBarUtil
import com.common.lib.kit.view.ChangeButtonView
import com.torlaren.libs.widget.TimeButton
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.libs.base.BaseViewXActivity
import com.tuo.customview.VerificationCodeView

@LayoutTitle(layoutId = R.layout.activity_verifycode, title = "")
class VerifyCodeActivity : BaseViewXActivity() {
    private lateinit var loginManager: LoginManager
    override fun initData() {
        StatusBarUtil.setStatusBarDarkMode(this)
        // Missing extras become empty strings, so an absent flag falls into every non-register
        // branch below.
        val phone = intent.getStringExtra("data")?:""
        val flag = intent.getStringExtra("falg")?:""
        initTitleBar()
        // The lateinit manager must exist before the first sendVerifyCode call below reads it.
        loginManager = LoginManager(this)
        if (flag == "register") {
            findViewById<TextView>(R.id.tv_title).setText("验证码")
        } else {
            findViewById<TextView>(R.id.tv_title).setText("异设备登录验证")
        }
        val tipFormat = resources.getString(R.string.register_verifycode_tip)
        findViewById<TextView>(R.id.btn_number_tip).text = String.format(tipFormat, phone)

        // With "check_again" no code is sent on entry, but the countdown button can still request
        // one.
        if (flag!="check_again") {
            sendVerifyCode(phone, flag)
        }
        // The a and b overrides here turn the finish button off and on.
        findViewById<VerificationCodeView>(R.id.verificode).setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun a() {
                findViewById<ChangeButtonView>(R.id.btn_finsih).setEnabled(false)
            }

            override fun b() {
                findViewById<ChangeButtonView>(R.id.btn_finsih).setEnabled(true)
            }
        })
        findViewById<TimeButton>(R.id.btn_number_countdown).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendVerifyCode(phone, flag)
            }
        })
        findViewById<ChangeButtonView>(R.id.btn_finsih).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (flag == "register") {
                    val codeStr = findViewById<VerificationCodeView>(R.id.verificode).getInputContent()
                    loginManager.verifyRegisterCode(phone, codeStr)
                } else {
                    val codeStr = findViewById<VerificationCodeView>(R.id.verificode).getInputContent()
                    loginManager.verifyLoginCode(codeStr)
                }
            }
        })
    }

    /**
     * For the back key this calls PageHelper.loginOff and returns false without reaching
     * super.onKeyDown; other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PageHelper.loginOff(this)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * The phone argument is used only for "register". Every other flag sends a "check" SMS to the
     * mobile of the cached login account, and nothing is sent when that cache is null.
     */
    private fun sendVerifyCode(phone: String, flag: String) {
        if (flag == "register") {
            loginManager.sendVerifyCode(phone, findViewById<TimeButton>(R.id.btn_number_countdown))
        } else {
            val accountCach: LoginAccountBean? = LoginAccountDataManager.getLoginAccountCache()
            if (accountCach != null) {
                loginManager.sendSmsCode("check", accountCach.getMobile(), findViewById<TimeButton>(R.id.btn_number_countdown))
            }
        }
    }
}
