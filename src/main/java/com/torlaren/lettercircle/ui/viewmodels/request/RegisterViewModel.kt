/*
 * Sends sign-in and profile-completion requests to the repository, updates the locally stored
 * login account when a response is ok, and hands each result to a LiveData for observers. Each
 * call goes through launchRequest: the first lambda makes the request and returns the response,
 * and the second receives the resulting bean.
 */
package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.base.ui.model.isOkAction
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.common.lib.kit.util.RSAUtil
import com.torlaren.jni.PublicKey
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.launchRequest
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginAccountDataManager

class RegisterViewModel : BaseViewModel() {

    val registerLiveData = MutableLiveData<LoginAccountBean>()
    val registerSexLiveData = MutableLiveData<Any>()
    val registerUserDataLiveData = MutableLiveData<LoginAccountBean>()

    fun perfectUserInfo(nick: String, avatar: String?, sex: String?, birthday: String) {
        launchRequest({
            val response = RepositoryProvider.repository.completeUserInfo(nick, avatar, sex, birthday)
            // On an ok response, the stored account is marked as filled and takes the
            // payment-authentication flag from the returned bean. The response is returned whether
            // or not it is ok.
            response.isOkAction {currentBean ->
                LoginAccountDataManager.updateLoginAccount {
                    // The safe calls skip both assignments when no account is stored.
                    it?.is_fill = 1
                    it?.is_pay_authentication_fee = currentBean.is_pay_authentication_fee
                }
            }
            response
        }, {
            registerUserDataLiveData.value = it
        })
    }

    fun register(phone: String, sms_code: String) {
        // the phone number is sent RSA-encrypted with the key provided by native code
        val publishKey = PublicKey.getPublicKey(App.getApp())
        // If encryption returns null, an empty string is sent in place of the phone value.
        val encPhoneKey = RSAUtil.encryptByPublicKey(phone, publishKey)?: ""
        launchRequest({
            val response = RepositoryProvider.repository.signinWithCode(encPhoneKey, sms_code)
            response.isOkAction {
                // The returned account is saved only on an ok response, before the second lambda
                // posts the bean to registerLiveData.
                LoginAccountDataManager.saveLoginAccount(it)
            }
            response
        }, {
            registerLiveData.value = it
        })
    }

}
