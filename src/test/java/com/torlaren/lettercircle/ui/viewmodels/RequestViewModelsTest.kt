package com.torlaren.lettercircle.ui.viewmodels

import backend.Accounts
import backend.BackendServer
import com.common.lib.jetpack.state.ResponseState
import com.torlaren.lettercircle.permission.LoginAccountDataManager
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** The request view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RequestViewModelsTest {

    @Before
    fun startBackend() = BackendServer.start()

    private fun newPhone() = "139" + Random.nextInt(10000000, 99999999)

    /** Logs a new phone in with its SMS code through LoginViewModel; returns the account. */
    private fun login(vm: LoginViewModel, phone: String) = run {
        assertEquals(true, nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") })
        nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!
    }

    @Test
    fun anSmsLoginFillsTheLoginLiveDataAndSavesTheAccountButAWrongCodeIsRefused() {
        val vm = LoginViewModel()
        val phone = newPhone()
        assertEquals(true, nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") })
        val code = Accounts.sentCode(phone)!!

        val refused = nextValue(vm.responseState) { vm.loginBySmsCode(phone, if (code == "000000") "111111" else "000000") }
        assertTrue(refused is ResponseState.HttpSpecial)
        assertEquals("验证码错误", refused!!.response.msg)
        assertTrue(!vm.getLoginLiveData().isInitialized)

        val account = nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, code) }!!
        assertEquals(Accounts.byPhone(phone)!!.id, account.user_id)
        assertEquals(account.token, LoginAccountDataManager.getToken())
    }

    @Test
    fun followingReachesTheFilterBusAndUnfollowingAStrangerIsRefused() {
        val other = login(LoginViewModel(), newPhone()).user_id.toString()
        login(LoginViewModel(), newPhone())
        val vm = CommonRequestViewModel()

        assertEquals(other, nextValue(FilterGlobalBus.careUserLiveData) { vm.careUser(other) })
        assertEquals(other, nextValue(FilterGlobalBus.careUserCancelLiveData) { vm.careUserDelete(other) })
        val again = nextValue(vm.responseState) { vm.careUserDelete(other) }
        assertEquals("未关注该用户", again!!.response.msg)
    }
}
