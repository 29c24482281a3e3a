package com.torlaren.lettercircle.ui.viewmodels

import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.model.FiltrateBean
import com.torlaren.lettercircle.ui.viewmodels.request.HomeRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.MainRequestViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

/** The home wall and the greet list through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeRequestsTest {

    @Before
    fun startBackend() = BackendServer.start()

    /** Logs a new phone in; with a sex, the user also gets a complete profile of that sex and age. */
    private fun user(sex: Int = 0, age: Int = 25): Accounts.User =
        Accounts.byId(login())!!.apply {
            if (sex != 0) {
                this.sex = sex
                isFill = 1
                nick = "u$id"
                birthday = LocalDate.now().minusYears(age.toLong()).minusDays(1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond()
            }
        }

    private fun page(type: String, page: Int, filter: FiltrateBean) =
        HomeRequestViewModel().let { vm -> nextValue(vm.homeListLiveData) { vm.getHomeListData(type, page, filter) }!! }

    @Test
    fun theHomeListNarrowsBySexAndAgeAndLoadsTheNextPage() {
        val women = (1..12).map { user(2, 25).id.toString() }
        val others = listOf(user(1, 25), user(2, 40)).map { it.id.toString() }
        user()
        val all = FiltrateBean().apply { sex = "0"; online = 1 }
        val filter = FiltrateBean().apply { sex = "2"; startAge = 20; endAge = 30; online = 1 }

        assertEquals(others.reversed() + women.reversed().take(8), page("new", 1, all).map { it.user_id })
        val first = page("new", 1, filter)
        assertTrue(first.all { it.sex == 2 && it.age == 25 })
        assertEquals(women.reversed().take(10), first.map { it.user_id })
        assertEquals(women.take(2).reversed(), page("new", 2, filter).map { it.user_id }.take(2))
    }

    @Test
    fun theGreetListShowsWithTheUsersToGreet() {
        val other = user(2).id
        user(1)
        val vm = MainRequestViewModel()
        val greet = nextValue(vm.mGreetBeanLiveData) { vm.getGreetUserList() }!!
        assertEquals(1, greet.is_pop())
        assertTrue(greet.user_list.any { it.user_id == other } && greet.greet_list.isNotEmpty())
    }
}
