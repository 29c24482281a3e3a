package com.torlaren.lettercircle.api

import app.ui.RepositoryProvider
import backend.Accounts
import backend.BackendServer
import com.common.lib.base.ui.model.BaseResponse
import com.common.lib.jetpack.state.ResponseState
import com.common.lib.jetpack.viewmodel.BaseViewModel
import com.common.lib.kit.util.RSAUtil
import com.torlaren.jni.PublicKey
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.AccountPrefHelper
import com.torlaren.lettercircle.helper.RequestBlock
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.lettercircle.net.ApiManager
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import io.reactivex.ObservableTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.ConnectException

/**
 * The request layer against the backend stand-in: RequestHelper runs the repository's (ApiService2's) calls, the older
 * screens' ApiManager the ApiService ones; the phone travels RSA-encrypted with the key PublicKey hands over.
 */
@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {

    /** A view model with no requests of its own: each test hands the request layer the repository call. */
    class Requests : BaseViewModel()

    private val viewModel = Requests()
    private val repository get() = RepositoryProvider.getRepository()

    @Before
    fun startBackend() {
        BackendServer.start()
        AccountPrefHelper.setToken("")
    }

    private fun encrypt(text: String) = RSAUtil.encryptByPublicKey(text, PublicKey.getPublicKey(App.getApp()))!!

    /** Runs the request through RequestHelper with the given callbacks and returns how it ended. */
    private fun <T> request(
        request: RequestBlock<T>, success: (T) -> Unit = {}, error: (BaseResponse<*>) -> Unit = {},
        fail: (BaseResponse<String>) -> Unit = {}
    ): ResponseState = nextValue(viewModel.responseState) { RequestHelper.request(viewModel, request, success, error, fail) }!!

    private fun sendCode(phone: String) {
        val state = request({ repository.sendCodeWithCheck(encrypt(phone), "login", encrypt("$phone|${System.currentTimeMillis()}")) })
        assertTrue(state.response.toString(), state is ResponseState.HttpSuccess)
    }

    @Test
    fun aSentCodeLogsInAndTheAnsweredTokenIsTheUsers() {
        val phone = "13800000001"
        sendCode(phone)
        var account: LoginAccountBean? = null
        request({ repository.loginByCode(encrypt(phone), Accounts.sentCode(phone)!!) }, success = { account = it })
        assertEquals(phone, account!!.mobile)

        AccountPrefHelper.setToken(account!!.token)
        var profile: AccountBean? = null
        request({ repository.getUserInfo() }, success = { profile = it })
        assertEquals(account!!.user_id, profile!!.user_id)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessageAndTheSentOneStillWorks() {
        val phone = "13800000002"
        sendCode(phone)
        val code = Accounts.sentCode(phone)!!
        var refused: BaseResponse<*>? = null
        val state = request({ repository.loginByCode(encrypt(phone), if (code == "123456") "654321" else "123456") },
            success = { fail("logged in with a wrong code") }, error = { refused = it })
        assertTrue(state is ResponseState.HttpSpecial)
        assertEquals("验证码错误", refused!!.msg)

        assertTrue(request({ repository.loginByCode(encrypt(phone), code) }) is ResponseState.HttpSuccess)
    }

    @Test
    fun errorFlagsAndFailuresReachTheCallersErrorPaths() {
        // without a login the envelope carries the login-expired flag: error gets it, success nothing
        var flag: Int? = null
        request({ repository.getUserInfo() }, success = { fail("answered without a login") }, error = { flag = it.flag })
        assertEquals(RequestCodes.loginExpiredFlag, flag)

        // the older screens' ApiManager hands the same flag to special, under the request's code
        val heard = mutableListOf<String>()
        ApiManager.getInstance().bind(ObservableTransformer { it }, object : ApiCallBack {
            override fun success(code: Int, data: BaseResponse<Any>?) { heard += "success" }
            override fun special(code: Int, data: BaseResponse<Any>?) { heard += "special $code ${data?.flag}" }
            override fun error(code: Int, error: String?) { heard += "error $error" }
        }).onLoadStart()
        val end = System.currentTimeMillis() + 10_000
        while (heard.isEmpty() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        assertEquals(listOf("special ${RequestCodes.USER_INFO} ${RequestCodes.loginExpiredFlag}"), heard)

        // a request that gets no answer goes to fail, with the reason as the message
        var failure: BaseResponse<String>? = null
        val state = request<Any>({ throw ConnectException() }, error = { fail("no answer is no flag") }, fail = { failure = it })
        assertTrue(state is ResponseState.HttpFail)
        assertEquals("服务器链接失败", failure!!.msg)
    }
}
