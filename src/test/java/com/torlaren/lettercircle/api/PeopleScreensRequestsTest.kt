package com.torlaren.lettercircle.api

import backend.Accounts
import backend.BackendServer
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.model.FriendApplyBean
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.lettercircle.net.ApiManager
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import io.reactivex.ObservableTransformer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import kotlin.random.Random

/** The requests the friend and profile-editing screens make through ApiManager, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PeopleScreensRequestsTest {

    @Before
    fun startBackend() = BackendServer.start()

    private fun login(phone: String): Int {
        val vm = LoginViewModel()
        nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") }
        return nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!.user_id
    }

    private fun newPhone() = "136" + Random.nextInt(10000000, 99999999)

    /** Runs one request of the screens' ApiManager; returns the outcome the screen hears ("success", a flag message). */
    private fun call(request: ApiManager.(ResultCallback) -> Unit): Pair<String, BaseResponse<Any>?> {
        var heard: Pair<String, BaseResponse<Any>?>? = null
        val callback = object : ApiCallBack {
            override fun success(code: Int, data: BaseResponse<Any>?) { heard = "success" to data }
            override fun special(code: Int, data: BaseResponse<Any>?) { heard = data?.msg.toString() to data }
            override fun error(code: Int, error: String?) { heard = "error $error" to null }
        }
        ApiManager.getInstance().bind(ObservableTransformer { it }, callback).request(callback)
        val end = System.currentTimeMillis() + 10_000
        while (heard == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        return heard!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun applies() = call { showItem(1) }.second!!.data as List<FriendApplyBean>

    @Test
    fun anAgreedRequestMakesFriendsAndAnIgnoredOneLeavesTheList() {
        val herPhone = newPhone()
        val her = login(herPhone)
        val him = login(newPhone())
        assertEquals("success", call { ignoreUser(her.toString(), "你好") }.first)
        val me = login(newPhone())
        assertEquals("success", call { ignoreUser(her.toString(), "嗨") }.first)

        login(herPhone)
        val pending = applies()
        assertEquals(listOf(me to 3, him to 3), pending.map { it.user_id to it.apply_status })
        assertEquals("success", call { updateFriendApplyStatus(pending[0].id, 1, it) }.first)
        assertEquals("success", call { updateFriendApplyStatus(pending[1].id, 3, it) }.first)
        assertEquals(listOf(me to 2), applies().map { it.user_id to it.apply_status })
        assertEquals("你们已经是好友了", call { ignoreUser(me.toString(), "") }.first)
    }

    @Test
    fun anEditedNicknameAndSignatureShowInTheNextUserInfo() {
        login(newPhone())
        assertEquals("success", call { submitDraft("小明", null, null, null, null, null, null, null) }.first)
        assertEquals("success", call { routeTo("今天也要开心") }.first)
        val vm = UserRequestViewModel()
        val account = nextValue(vm.user) { vm.getUserInfo() }!!
        assertEquals("小明" to "今天也要开心", account.nick_name to account.signature)
    }
}
