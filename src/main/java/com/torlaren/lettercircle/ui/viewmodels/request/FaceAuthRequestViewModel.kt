package com.torlaren.lettercircle.ui.viewmodels.request

import androidx.lifecycle.MutableLiveData
import app.ui.RepositoryProvider
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.LiveTokenBean

/**
 * The face check: the token that starts the check on the device (user/tencentToken), and the server's report of
 * the finished order (user/tencentCheck).
 */
class FaceAuthRequestViewModel : BaseViewModel() {

    val serverToken: MutableLiveData<LiveTokenBean> by lazy { MutableLiveData<LiveTokenBean>() }

    /** The message of a token request that did not succeed. */
    val errorTokenMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun getToken() {
        RequestHelper.request(this, { RepositoryProvider.getRepository().getLiveToken() },
            success = { serverToken.value = it },
            error = { errorTokenMessage.value = it.flagString },
            fail = { errorTokenMessage.value = it.flagString })
    }

    /** success and fail get the server's message. */
    fun getReport(orderNo: String?, nonce: String?, success: (String) -> Unit, fail: (String) -> Unit) {
        var message = ""
        RequestHelper.request(this, {
            RepositoryProvider.getRepository().checkTencentOrder(orderNo, nonce).also { message = it.flagString }
        }, success = { success(message) }, error = { fail(it.flagString) }, fail = { fail(it.flagString) })
    }
}
