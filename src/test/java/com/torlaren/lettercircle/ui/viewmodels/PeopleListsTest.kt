package com.torlaren.lettercircle.ui.viewmodels

import app.ui.RepositoryProvider
import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** The people lists of the account page (CommonActivity's requests) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PeopleListsTest {

    @Before
    fun startBackend() = BackendServer.start()

    /** Logs the phone in with its SMS code (a new phone makes a new account); returns the user id. */
    private fun login(phone: String): Int {
        val vm = LoginViewModel()
        nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") }
        return nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!.user_id
    }

    private fun newPhone() = "137" + Random.nextInt(10000000, 99999999)

    @Test
    fun aFollowShowsInMyLikesAndInTheirLikesMeWithANewFollowerBadgeThatOpeningClears() {
        val herPhone = newPhone()
        val her = login(herPhone)
        val me = login(newPhone())
        nextValue(FilterGlobalBus.careUserLiveData) { CommonRequestViewModel().careUser(her.toString()) }
        val vm = UserRequestViewModel()
        assertEquals(listOf(her), nextValue(vm.commonLiveData) { vm.getMyCareList(1) }!!.flatMap { it.list }.map { it.user_id })

        login(herPhone)
        assertEquals(1, nextValue(vm.user) { vm.getUserInfo() }!!.new_follower)
        assertEquals(listOf(me), nextValue(vm.commonLiveData) { vm.getCareMeList(1) }!!.flatMap { it.list }.map { it.user_id })
        assertEquals(0, nextValue(vm.user) { vm.getUserInfo() }!!.new_follower)
    }

    @Test
    fun viewingAProfileShowsInTheirVisitorsAndRaisesTheirNewVisitBadge() {
        val herPhone = newPhone()
        val her = login(herPhone)
        Accounts.byId(her)!!.isFill = 1
        val me = login(newPhone())
        val vm = UserRequestViewModel()
        nextValue(vm.responseState) {
            RequestHelper.request(vm, { RepositoryProvider.repository.getPersonDetail(her.toString()) }) {}
        }

        login(herPhone)
        val account = nextValue(vm.user) { vm.getUserInfo() }!!
        assertEquals(1, account.visitor)
        assertEquals(1, account.new_visit)
        assertEquals(listOf(me), nextValue(vm.vistorLiveData) { vm.getRecentVisitor(1) }!!.map { it.user_id })
    }
}
