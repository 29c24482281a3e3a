package com.torlaren.lettercircle.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.config.UserInfoStore
import backend.Accounts
import backend.BackendServer
import backend.Follows
import backend.Home
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.lettercircle.ui.activity.FiltrateActivity
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.lettercircle.ui.activity.PersonDetailActivity
import com.torlaren.lettercircle.ui.adapter.HomeAdpater
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.widget.TimeButton
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.ZoneId
import kotlin.random.Random

/** The main screen and the home jobs from their entries: the home wall, its filter, a profile, follow and greet. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        BackendServer.start()
        UserInfoStore.init(App.getApp(), "YOUR_APP_KEY")
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /** Logs a new phone in through the app's login; the user gets a complete profile of the sex and age. */
    private fun login(sex: Int, age: Int = 25): Int {
        val phone = "135" + Random.nextInt(10000000, 99999999)
        val manager = LoginManager(host)
        manager.sendVerCode(phone, TimeButton(host))
        idleUntil { Accounts.sentCode(phone) != null }
        manager.loginWithVerCode(phone, Accounts.sentCode(phone)!!)
        idleUntil { LoginAccountBean.getInstance().mobile == phone }
        return LoginAccountBean.getInstance().user_id.also { id ->
            Accounts.byId(id)!!.apply {
                this.sex = sex
                nick = "u$id"
                isFill = 1
                birthday = LocalDate.now().minusYears(age.toLong()).minusDays(1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond()
            }
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle() = repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** The list of the home tab page of the type ("nearby", "recommend", "new"), once it shows rows. */
    private fun homeList(main: MainActivity, type: String): RecyclerView {
        val home = main.supportFragmentManager.findFragmentByTag("tab0")!!
        val page: Fragment = home.childFragmentManager.fragments.first { it.arguments?.getString("type") == type }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    private fun shown(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    private fun card(list: RecyclerView, userId: Int): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("u$userId") }

    /** The intent of the next screen of the class the activity starts. */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        idleUntil { intent = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == screen.name } ?: intent; intent != null }
        return intent!!
    }

    @Test
    fun theNewTabShowsTheNewestUsersTenToAPage() {
        val women = (1..11).map { login(2) }
        login(1)
        val list = homeList(main(), "new")
        fun rows() = (list.adapter as HomeAdpater).dataList.map { it.user_id }
        assertEquals(women.reversed().take(10).map { "$it" }, rows())
        assertTrue(shown(list)[0].containsAll(listOf("u${women.last()}", "女 / 25 / ${Home.constellation(Accounts.byId(women.last())!!)}")))
    }

    @Test
    fun theFilterChosenOnItsScreenNarrowsTheWallAndStaysAfterARestart() {
        val woman = login(2, 25)
        val older = login(2, 40)
        val man = login(1, 25)
        val me = login(1)
        Accounts.byId(me)!!.extra["member_status"] = 2
        val main = main()
        main.findViewById<View>(R.id.base_toolbar_right).performClick()
        val filter = Robolectric.buildActivity(FiltrateActivity::class.java, started(main, FiltrateActivity::class.java)).setup().get()
        settle()
        filter.findViewById<View>(R.id.btn_sex_gril).performClick()
        filter.onAgeRangeChanged(20, 30)
        filter.findViewById<View>(R.id.filtrate_sure).performClick()
        idleUntil { filter.isFinishing }

        val shown = shown(homeList(main(), "new")).flatten()
        assertTrue(shown.contains("u$woman") && !shown.contains("u$older") && !shown.contains("u$man"))
        val again = Robolectric.buildActivity(FiltrateActivity::class.java).setup().get()
        settle()
        assertTrue(again.findViewById<View>(R.id.btn_sex_gril).isSelected)
        assertEquals("20岁" to "30岁", again.findViewById<TextView>(R.id.tv_age_start).text.toString() to
            again.findViewById<TextView>(R.id.tv_age_end).text.toString())
    }

    @Test
    fun theGreetDialogShowsOnTheMainScreenAndGreetsTheChosenUsersOnly() {
        val other = login(2)
        val her = login(2)
        val me = login(1)
        main()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val users = dialog.findViewById<RecyclerView>(R.id.rv_greet)
        idleUntil { users.childCount > 1 }
        users.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.btn_greet).performClick()
        settle()

        val sent = IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, her.toString())
        val text = sent.single().content as TextMessage
        assertEquals("你好，很高兴认识你" to "action:sayHello", text.content to text.extra)
        assertEquals(me.toString(), sent.single().senderUserId)
        assertTrue(IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, other.toString()).isEmpty())
    }
}
