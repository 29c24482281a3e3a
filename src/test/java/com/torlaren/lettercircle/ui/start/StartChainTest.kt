/*
 * Drives the app's launch screens under Robolectric against a backend server started before each
 * test, checking what each screen shows and which activity it starts next. Small helpers walk the
 * view tree to read texts and click by label, read the latest dialog, and create activities
 * through their full lifecycle. The user helper makes accounts through the same view models the
 * login and profile screens use, then clears the login so the screens under test run as a visitor.
 * Screens that wait on requests are checked with idleUntil, which idles the main looper until the
 * expected text or row shows.
 */
package com.torlaren.lettercircle.ui.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.BackendServer
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.ui.activity.GuideActivity
import com.torlaren.lettercircle.ui.activity.PhoneLoginActivity
import com.torlaren.lettercircle.ui.activity.SplashActivity
import com.torlaren.lettercircle.ui.activity.VistorActivity
import com.torlaren.lettercircle.ui.activity.VistorDetialActivity
import com.torlaren.lettercircle.ui.adapter.VistorAdpter
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.pullUp
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.RegisterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import kotlin.random.Random

/** The start chain from the launcher: privacy agreement, guide, the visitor wall and a visitor's profile. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @Before
    fun startBackend() = BackendServer.start()

    /**
     * Collects every TextView's text depth-first in child order, buttons included since they are
     * TextViews; any other leaf view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(root: View, text: String) {
        // Matches the whole text exactly, so clicking "同意" never hits the "不同意" button; the first
        // match in depth-first order wins.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The `!!` fails the test when no view shows the label; idling the looper afterwards lets
        // posted work such as a dialog change or an activity start run before the next check.
        find(root)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Only the most recent dialog is read, so after a click it is the dialog the click opened, if
     * any.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * `setup()` takes the activity through create, start and resume, so dialogs shown on start
     * already exist when the test reads them.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Gives null when the activity started nothing; each call moves on to the next recorded start.
     */
    private fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** A user with a completed profile (and a dynamic, if given), through the app's requests; the app is then
     * logged out again, as a visitor. Returns the user's id. */
    private fun user(nick: String, dynamic: String? = null): Int {
        // Eleven digits with a random tail, so users from different tests on the shared server get
        // different numbers.
        val phone = "137" + Random.nextInt(10000000, 99999999)
        val login = LoginViewModel()
        nextValue(login.getSendSmsCodeLiveData()) { login.sendSmsCode(phone, "login") }
        // Logging in needs the code the server recorded for this phone, so the code must have been
        // sent first.
        nextValue(login.getLoginLiveData()) { login.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }
        val register = RegisterViewModel()
        // Runs after the login so the profile is completed for the account just logged in.
        nextValue(register.registerUserDataLiveData) { register.perfectUserInfo(nick, null, "2", "1998-03-03") }
        if (dynamic != null) DynamicRequestViewModel().run { nextValue(dynamicsPublish) { publishDynamic(dynamic, emptyList(), null) } }
        // The id is read from the server's accounts before the local login is cleared, which
        // leaves the app as a visitor.
        return Accounts.byPhone(phone)!!.id.also { App.getApp().clearLoginInfo() }
    }

    @Test
    fun aFreshStartShowsTheAgreementAndAcceptingOpensTheGuide() {
        val splash = start(SplashActivity::class.java)
        assertTrue(texts(dialog()).any { it.contains("用户隐私政策") })
        click(dialog(), "同意")
        assertEquals(GuideActivity::class.java.name, next(splash))
    }

    @Test
    fun threeDeclinesCloseTheApp() {
        val splash = start(SplashActivity::class.java)
        // Each decline opens a further dialog; only the third step, "退出应用", finishes the splash.
        click(dialog(), "不同意")
        click(dialog(), "仍不同意")
        assertTrue(!splash.isFinishing)
        click(dialog(), "退出应用")
        assertTrue(splash.isFinishing)
        // Exiting starts no other activity.
        assertNull(next(splash))
    }

    @Test
    fun aSecondStartSkipsTheAgreementAndTheGuideAndAsksForALogin() {
        // The first start is only there to accept the agreement, so the second start finds it
        // already accepted.
        click(start(SplashActivity::class.java).let { dialog() }, "同意")
        // Clears the recorded dialogs, so the null check below sees only what the second start
        // shows.
        ShadowDialog.reset()
        val again = start(SplashActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(PhoneLoginActivity::class.java.name, next(again))
        assertTrue(again.isFinishing)
    }

    @Test
    fun theGuideLeadsToTheVisitorWallOfTheUsersTheServerHolds() {
        val nick = "wall" + Random.nextInt(1000, 9999)
        user(nick)
        val guide = start(GuideActivity::class.java)
        // The guide records the wall's intent instead of launching it, so the wall is built from
        // that recorded intent.
        guide.findViewById<View>(com.torlaren.lettercircle.R.id.btn_open).performClick()
        val wall = start(VistorActivity::class.java, shadowOf(guide).nextStartedActivity)
        idleUntil { nick in texts(wall.window.decorView) }
    }

    @Test
    fun pullingUpTheVisitorWallLoadsTheNextPage() {
        // Eleven users give more than one page, taking the first page as the 10 rows the test
        // waits for.
        val first = user("page" + Random.nextInt(1000, 9999))
        repeat(10) { user("page" + Random.nextInt(1000, 9999)) }
        val wall = start(VistorActivity::class.java)
        val list = wall.findViewById<RecyclerView>(com.torlaren.lettercircle.R.id.rv_list)
        // The checks below read this one reference again and again, so they only see later loads
        // if the adapter adds to this same list.
        val rows = (list.adapter as VistorAdpter).getDataList()
        idleUntil { rows.size == 10 }
        // Scrolling to the last of the 10 rows puts the list at its end, where a pull up asks for
        // more.
        list.scrollToPosition(9)
        pullUp(wall.findViewById(com.torlaren.lettercircle.R.id.rv_refreshlayout))
        idleUntil { rows.size > 10 }
        // Rows from both pages must not repeat a user id.
        assertEquals(rows.size, rows.distinctBy { it.user_id }.size)
        // The earliest-made user has to show up once more than one page is in.
        assertTrue(rows.any { it.user_id == first })
    }

    @Test
    fun aLikeOnTheVisitorWallAsksForALogin() {
        user("like" + Random.nextInt(1000, 9999))
        val wall = start(VistorActivity::class.java)
        // Waits until a row with a like button has been bound.
        idleUntil { wall.findViewById<View>(com.oblelia.store.R.id.btn_like) != null }
        wall.findViewById<View>(com.oblelia.store.R.id.btn_like).performClick()
        ShadowLooper.idleMainLooper()
        // A visitor's like leads to the login screen and nothing else.
        assertEquals(PhoneLoginActivity::class.java.name, next(wall))
    }

    @Test
    fun aVisitorsProfileShowsTheUsersDynamics() {
        val nick = "dyn" + Random.nextInt(1000, 9999)
        val id = user(nick, "今天去爬山了")
        // The profile takes the user id as a string extra named "id".
        val profile = start(VistorDetialActivity::class.java, Intent().putExtra("id", id.toString()))
        idleUntil { texts(profile.window.decorView).let { nick in it && "今天去爬山了" in it } }
    }
}
