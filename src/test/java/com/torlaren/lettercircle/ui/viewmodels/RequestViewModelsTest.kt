/*
 * Checks CommonRequestViewModel's follow calls against the backend started before each test. A
 * follow and an unfollow each publish the target's id on FilterGlobalBus, and a second unfollow is
 * answered with the server's message on responseState. The second login leaves that user making
 * the requests, so the first user is the one followed.
 */
package com.torlaren.lettercircle.ui.viewmodels

import backend.BackendServer
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The request view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RequestViewModelsTest {

    @Before
    fun startBackend() = BackendServer.start()

    @Test
    fun followingReachesTheFilterBusAndUnfollowingAStrangerIsRefused() {
        val other = login().toString()
        login()
        val vm = CommonRequestViewModel()

        assertEquals(other, nextValue(FilterGlobalBus.careUserLiveData) { vm.careUser(other) })
        assertEquals(other, nextValue(FilterGlobalBus.careUserCancelLiveData) { vm.careUserDelete(other) })
        val again = nextValue(vm.responseState) { vm.careUserDelete(other) }
        assertEquals("未关注该用户", again!!.response.msg)
    }
}
