/*
 * Drives the login, SMS-code, password and visitor screens. Each public call runs one request
 * through RequestHelper and posts its outcome to a LiveData that the screen observes through a
 * getter or property. Phone numbers are RSA-encrypted with the key from PublicKey before they are
 * sent, and most calls that encrypt replace a null result with an empty string. Most streams are
 * updated only from the success callback, so a failed request leaves the last value in place.
 * checkPhone and the two code-sending calls also post false from their other callbacks, and
 * loginByFast reports through caller lambdas instead.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.common.lib.kit.util.RSAUtil
import com.torlaren.jni.PublicKey
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.model.VistorBean
import com.torlaren.lettercircle.model.VistorDetailBean

class LoginViewModel: BaseViewModel() {

    /**
     * Shared by loginBySmsCode and loginByWx, so an observer cannot tell which route produced the
     * account.
     */
    private val _loginLiveData by lazy { MutableLiveData<LoginAccountBean>() }
    private val _loginByFastLiveData by lazy { MutableLiveData<LoginAccountBean>() }
    private val _sendSmsCodeLiveData by lazy { MutableLiveData<Boolean>() }
    private val sendCheckCodeLiveData by lazy { MutableLiveData<Boolean>() }
    private val _checkPhoneLiveData by lazy { MutableLiveData<Boolean>() }
    private val loginByPasswordLiveData by lazy { MutableLiveData<LoginAccountBean>() }
    private val setPasswordLiveData by lazy { MutableLiveData<Any>() }
    private val resetPasswordLiveData by lazy { MutableLiveData<Any>() }
    private val accountCheckLiveData by lazy { MutableLiveData<Any>() }
    private val visitorHomeLiveData by lazy { MutableLiveData<List<VistorBean>>() }
    private val vistorDynamicsLiveData  by lazy { MutableLiveData<List<DynamicsBean>>() }
    /**
     * Read-only access to vistorDynamicsLiveData, which visitorDynamics fills one page at a time.
     */
    val vistordynamicLiveData :MutableLiveData<List<DynamicsBean>> get() {
        return vistorDynamicsLiveData
    }

    /**
     * Filled by visitorDetail; unlike the other streams it is created eagerly and exposed directly
     * rather than through a getter.
     */
    val vistorDetail: MutableLiveData<VistorDetailBean> = MutableLiveData()

    fun getAccountCheck(): MutableLiveData<Any> {
        return accountCheckLiveData
    }

    fun getCheckPhoneLiveData(): MutableLiveData<Boolean> {
        return _checkPhoneLiveData
    }

    fun getLoginByPassword(): MutableLiveData<LoginAccountBean> {
        return loginByPasswordLiveData
    }

    fun getLoginByFastLiveData(): MutableLiveData<LoginAccountBean> {
        return _loginByFastLiveData
    }

    fun getLoginLiveData(): MutableLiveData<LoginAccountBean> {
        return _loginLiveData
    }

    fun getResetPassword(): MutableLiveData<Any> {
        return resetPasswordLiveData
    }

    fun getSendCheckCode(): MutableLiveData<Boolean> {
        return sendCheckCodeLiveData
    }

    fun getSendSmsCodeLiveData(): MutableLiveData<Boolean> {
        return _sendSmsCodeLiveData
    }

    fun getSetPassword(): MutableLiveData<Any> {
        return setPasswordLiveData
    }

    val visitorHome: MutableLiveData<List<VistorBean>> get() {
        return visitorHomeLiveData
    }

    fun checkPhone(phone: String) {
        // The phone is encrypted before the request; the first callback posts true and the second
        // posts false.
        RequestHelper.request(this, { checkPhoneCoroutine(RSAUtil.encryptByPublicKey(phone, PublicKey.getPublicKey(App.getApp()))?: "") }, {
            _checkPhoneLiveData.value = true
        }, {
            _checkPhoneLiveData.value = false
        })
    }

    fun sendCheckCode(phone: String) {
        // The plaintext joins the phone and the current time in milliseconds with a pipe, so phone
        // 555 at time 1000 becomes 555|1000, and each send encrypts a different string.
        RequestHelper.request(this,  { sendCheckCodeRequest(RSAUtil.encryptByPublicKey("$phone|${System.currentTimeMillis()}", PublicKey.getPublicKey(App.getApp()))) },
                success = {
                    sendCheckCodeLiveData.value = true
                }, error = {
                    sendCheckCodeLiveData.value = false
                }, fail = {
                    sendCheckCodeLiveData.value = false
                })
    }

    fun sendSmsCode(phone: String, action: String) {
        // Sends the phone encrypted on its own, plus a phone|time token built as in sendCheckCode;
        // action is passed through as plain text.
        RequestHelper.request(this, { sendSmsCodeRequest(RSAUtil.encryptByPublicKey(phone, PublicKey.getPublicKey(App.getApp())) ?: "",
                action, RSAUtil.encryptByPublicKey("$phone|${System.currentTimeMillis()}", PublicKey.getPublicKey(App.getApp()))) },
                success = {
                    _sendSmsCodeLiveData.value = true
                }, error = {
                    _sendSmsCodeLiveData.value = false
                }, fail = {
                    _sendSmsCodeLiveData.value = false
                })
    }

    fun setPassword(password: String) {
        // The password is handed to the request as given, with no encryption in this method.
        RequestHelper.request(this, { setPasswordCoroutine(password) }, success = {
            setPasswordLiveData.value = it
        })
    }

    fun visitorDetail(userId:String?){
        RequestHelper.request(this, { visitorHomePageCoroutine(userId) }, success = {
            vistorDetail.value = it
        })

    }

    /**
     * Results go to the caller's lambdas rather than a LiveData: error passes the exception
     * message, or an empty string if it is null, and fail passes the value's toString.
     */
    fun loginByFast(accessToken: String?,
                    suc: (it: LoginAccountBean) -> Unit = {},
                    onError: (error: String) -> Unit = {}) {
        RequestHelper.request(this,
                { loginByFastCoroutine(accessToken) },
                success = suc,
                error = { onError(it.message ?: "") }, fail = { onError(it.toString()) })
    }

    fun loginBySmsCode(phone: String, smsCode: String) {
        // The phone is encrypted before RequestHelper.request is called, not inside the request
        // block as in the other methods.
        val data = RSAUtil.encryptByPublicKey(phone,PublicKey.getPublicKey(App.getApp())) ?: ""
        RequestHelper.request(this,
                { loginBySmsCodeCoroutine(data, smsCode) },
                success = {
                    _loginLiveData.value = it
                })
    }

    fun loginByWx(unionid: String, openid: String, access_token: String) {
        // The arguments reach the request unchanged, and the account lands in the same stream as
        // SMS login.
        RequestHelper.request(this,
                { loginByWxRequest(unionid, openid, access_token) },
                success = {
                    _loginLiveData.value = it
                })
    }

    fun loginByPassword(phone: String, password: String) {
        RequestHelper.request(this,
                { loginByPasswordCoroutine(RSAUtil.encryptByPublicKey(phone, PublicKey.getPublicKey(App.getApp()))?: "", password) },
                success = {
                    loginByPasswordLiveData.value = it
                })
    }

    fun resetPassword(password: String, phone: String, sms_code: String) {
        RequestHelper.request(this,
                { resetPasswordRequest(password, RSAUtil.encryptByPublicKey(phone, PublicKey.getPublicKey(App.getApp())) ?: "", sms_code) },
                success = {
                    resetPasswordLiveData.value = it
                })
    }

    fun accountCheck(sms_code: String) {
        // Only the SMS code is sent, and whatever the request returns is posted untyped as Any.
        RequestHelper.request(this,
                { accountCheckRequest(sms_code) },
                success = {
                    accountCheckLiveData.value = it
                })
    }

    fun visitorHomePage(sex: Int, currentPage: Int) {
        // The LiveData itself is handed over through forward, so posting the list is left to
        // RequestHelper.
        RequestHelper.requestList(this, { visitorHomeCoroutine(sex, currentPage) }, forward = visitorHomeLiveData)
    }

    fun visitorDynamics(currentPage: Int,userId:String?=null) {
        // The arguments are swapped relative to this method's signature: userId goes first to
        // visitorDynamicsCoroutine, and a null userId is passed through unchanged.
        RequestHelper.requestList(this, { visitorDynamicsCoroutine(userId,currentPage) }, success = {
            vistorDynamicsLiveData.value = it
        })
    }

    companion object {
        private const val TAG = "LoginViewModel"
    }
}
