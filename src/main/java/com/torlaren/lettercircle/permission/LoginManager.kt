/*
 * Ties one FragmentActivity to LoginViewModel and RegisterViewModel: the public methods start
 * requests, and the observers set up in init react to their answers. Each login answer ends in
 * route, which saves the account, connects chat with its im_token, and builds an Account. route
 * then opens either the code check or LoginRouter. The request methods set phone and savedAccount
 * before they send a request, so the observers read the values from the latest call.
 */
package com.torlaren.lettercircle.permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.chat.config.UserInfoStore
import app.onekey.OneKeyManager
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.helper.LoginRouter
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.persistence.account.Account
import com.torlaren.lettercircle.persistence.login.LoginBean
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.RegisterViewModel
import com.torlaren.libs.widget.TimeButton

/**
 * The login router of a screen: opens the login (one-key first, else the phone login), runs the login, code and
 * password requests of the account screens, and sends a logged-in account on through LoginRouter.
 */
class LoginManager(private val activity: FragmentActivity) {

    private val provider = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())
    private val loginViewModel = provider.get(LoginViewModel::class.java)
    private val registerViewModel = provider.get(RegisterViewModel::class.java)
    private var timeButton: TimeButton? = null
    private var phone = ""
    private var savedAccount: LoginBean? = null

    init {
        RequestHelper.bindRequest(loginViewModel, activity)
        RequestHelper.bindRequest(registerViewModel, activity)
        loginViewModel.getLoginLiveData().observe(activity) { route(it) }
        loginViewModel.getLoginByPassword().observe(activity) {
            // savedAccount is non-null only after loginWithPassword with saveAccount true;
            // otherwise clearCachePP is called before routing.
            savedAccount?.let { account -> LoginAccountDataManager.saveLoginAccountPP(account) }
                ?: LoginAccountDataManager.clearCachePP()
            route(it)
        }
        registerViewModel.registerLiveData.observe(activity) { route(it) }
        loginViewModel.getSendSmsCodeLiveData().observe(activity) { if (it) timeButton?.startTimer() }
        loginViewModel.getSetPassword().observe(activity) {
            // After the password is set, the cached account is marked as no longer needing one and
            // is routed again. route then treats it as having a password, so a pending
            // need_verify_mobile 1 now opens the code page.
            LoginAccountDataManager.updateLoginAccount { it?.need_set_password = 0 }
            LoginAccountDataManager.getLoginAccountCache()?.let { route(it) }
        }
        loginViewModel.getAccountCheck().observe(activity) {
            // verified = true makes route treat need_verify_mobile as 0, so a passed code check
            // does not open the code page again.
            LoginAccountDataManager.getLoginAccountCache()?.let { route(it, verified = true) }
        }
        loginViewModel.getResetPassword().observe(activity) {
            ToastHelper.showShortToast("密码已重置，请重新登录")
            activity.finish()
        }
    }

    /** From the start screen: a saved login goes on at once, anyone else to the login. */
    fun start() {
        val account = LoginAccountDataManager.getLoginAccountCache()
        // Only a cached account with a non-empty token skips the login; in both cases this start
        // screen is finished right after.
        if (account != null && !account.token.isNullOrEmpty()) route(account) else login()
        activity.finish()
    }

    /** One-key login first; where it is not available it falls back to PhoneLoginActivity. */
    fun login() = OneKeyManager(activity) { route(it) }.oneKeyLogin()

    /** A visitor's like, chat or more needs a login. */
    fun checkLogin() = login()

    fun sendVerCode(phone: String, button: TimeButton) = sendSmsCode("login", phone, button)

    fun sendVerifyCode(phone: String, button: TimeButton, resetPassword: Boolean = false) =
        sendSmsCode(if (resetPassword) "resetpwd" else "register", phone, button)

    fun sendSmsCode(action: String, phone: String, button: TimeButton) {
        if (phone.isBlank()) {
            ToastHelper.showShortToast("请输入手机号")
            return
        }
        timeButton = button
        loginViewModel.sendSmsCode(phone, action)
    }

    fun loginWithVerCode(phone: String, code: String) {
        this.phone = phone
        loginViewModel.loginBySmsCode(phone, code)
    }

    fun loginWithPassword(phone: String, password: String, saveAccount: Boolean) {
        this.phone = phone
        // The password is kept only so it can be saved once the password login answers.
        savedAccount = if (saveAccount) LoginBean(0, phone, password) else null
        loginViewModel.loginByPassword(phone, password)
    }

    fun verifyRegisterCode(phone: String, code: String) {
        this.phone = phone
        registerViewModel.register(phone, code)
    }

    fun verifyLoginCode(code: String) = loginViewModel.accountCheck(code)

    /** Sets the password of the logged-in account (after its first login). */
    fun resetPassword(phone: String, password: String) {
        this.phone = phone
        // Only the password goes to the request; phone is kept so that route can pass it on to
        // LoginRouter.
        loginViewModel.setPassword(password)
    }

    /** Resets a forgotten password with the SMS code. */
    fun resetPassword(password: String, phone: String, code: String) = loginViewModel.resetPassword(password, phone, code)

    private fun route(bean: LoginAccountBean, verified: Boolean = false) {
        LoginAccountDataManager.saveLoginAccount(bean)
        UserInfoStore.connect(bean.im_token, activity)
        val account = Account(bean.user_id.toString(), "", im_token = bean.im_token ?: "", is_fill = bean.is_fill,
            token = bean.token ?: "", need_set_password = bean.need_set_password,
            need_verify_mobile = if (verified) 0 else bean.need_verify_mobile, mobile = bean.mobile ?: "",
            is_pay_authentication_fee = bean.is_pay_authentication_fee)
        // Example: need_set_password 0 with need_verify_mobile 1 opens the code page with action
        // "check". need_set_password 1 goes to LoginRouter whatever need_verify_mobile is, and so
        // does need_verify_mobile 0.
        if (account.needSetPassword != 1 && account.needVerifyMobile == 1) {
            PageHelper.openVerifyCodePage(activity, account.mobile, "check")
        } else {
            // A phone entered through this manager is used first; after one-key login or start(),
            // phone is still empty, so the account's mobile is passed instead.
            LoginRouter.navigateAfterLogin(activity, account, phone.ifEmpty { account.mobile })
        }
    }
}
