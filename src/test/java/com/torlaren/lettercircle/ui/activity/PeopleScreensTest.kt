/*
 * Drives the people screens against the backend server started before each test, switching users
 * by logging in with their phone numbers. Setup writes straight into the backend's Accounts and
 * People records (VIP flags, remaining VIP days, invite links, chat targets). The tests then check
 * what the account tab, the like and visitor lists, the invite pages and the friend-request list
 * show. Helpers open activities, follow a click to the activity it starts, lay out a RecyclerView
 * so its rows exist, and collect texts under a view.
 */
package com.torlaren.lettercircle.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.chat.config.UserInfoStore
import backend.Accounts
import com.torlaren.libs.base.BaseConfigActivity
import com.oblelia.store.ui.activity.ConversationActivity
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.helper.PageHelper
import backend.BackendServer
import backend.People
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.idle
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.login
import com.torlaren.lettercircle.ui.viewmodels.newPhone
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.pullUp
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The people screens opened from their entries in the app (the account tab, the VIP page). */
@RunWith(RobolectricTestRunner::class)
class PeopleScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = BackendServer.start()

    /**
     * Builds the activity through setup, so it is created, started and resumed before it is
     * returned; the intent defaults to one naming the class.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Clicks the view and opens the screen it starts. */
    private fun follow(from: Activity, id: Int) = follow(from) { from.findViewById<View>(id).performClick() }

    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity, click: () -> Unit): Activity {
        click()
        // The click must start an activity. Its class is loaded by name and opened with that same
        // intent, so its extras arrive.
        val intent = shadowOf(from).nextStartedActivity
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun rows(list: RecyclerView): List<View> {
        // Without a measure and a 1080 by 1920 layout, the RecyclerView has created no child rows
        // and childCount would be 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun accountTab(): MainActivity {
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.tab_account).performClick()
        // The tab is clicked and the test waits until tv_follower has text, which marks the
        // account counters as loaded.
        idleUntil("the account tab shows the counters") { main.findViewById<TextView>(R.id.tv_follower)?.text?.isNotEmpty() == true }
        return main
    }

    @Test
    fun aNonMemberSeesWhoLikesHerBlurredBelowTheVipBanner() {
        val herPhone = newPhone()
        val her = login(herPhone)
        Accounts.byId(her)!!.extra["is_show_vip"] = 1
        login()
        nextValue(FilterGlobalBus.careUserLiveData) { CommonRequestViewModel().careUser(her.toString()) }
        val myLikes = open(CommonActivity::class.java, Intent(app, CommonActivity::class.java).putExtra("type", 0))
        val liked = myLikes.findViewById<RecyclerView>(R.id.rv_list)
        idleUntil("the day of my like is listed") { liked.adapter!!.itemCount == 1 }
        // Each day row holds its own nested list; in my own likes, her nickname is shown plainly.
        assertEquals(View.VISIBLE, rows(rows(liked)[0].findViewById(R.id.rv_list)).single().findViewById<View>(R.id.tv_nickname).visibility)
        login(herPhone)

        val main = accountTab()
        // Back as her, the counter text reads "1,喜欢我", with a badge of 1 for the one like.
        assertEquals("1,喜欢我", text(main, R.id.tv_follower))
        assertEquals("1", text(main, R.id.tv_follower_tip))
        assertEquals("我不需要标签", (rows(main.findViewById(R.id.rv_label))[1] as TextView).text.toString())
        val likesMe = follow(main, R.id.ll_follower)
        assertEquals(View.VISIBLE, likesMe.findViewById<View>(R.id.common_rl).visibility)
        assertEquals("是谁这么喜欢我？", text(likesMe, R.id.tv_visitor))
        val list = likesMe.findViewById<RecyclerView>(R.id.rv_list)
        // The list counts 2 items for the one like, and the person sits in the nested list of item
        // 1.
        idleUntil("the day of the like is listed") { list.adapter!!.itemCount == 2 }
        val person = rows(rows(list)[1].findViewById(R.id.rv_list)).single()
        assertEquals(View.VISIBLE, person.findViewById<View>(R.id.tv_nickname_blur).visibility)
        assertEquals(View.GONE, person.findViewById<View>(R.id.tv_nickname).visibility)
        // Opening the page resets her new_follower count at the backend to 0.
        assertEquals(0, People.counts(her)["new_follower"])
    }

    @Test
    fun theInviteScreenShowsTheServersInviteDataAndItsRecordTheInvitedUsers() {
        val myPhone = newPhone()
        val me = login(myPhone)
        // A fresh user's login is recorded as invited by me, so my invite page should count one
        // friend.
        People.invitedBy[login()] = me
        login(myPhone)

        val invite = follow(open(VipActivity::class.java), R.id.btn_invite)
        idleUntil("the invite info is shown") { text(invite, R.id.tv_tip) == "已邀请1位好友" }
        // Both the share text and the record's rule embed my user id as the invite code.
        assertEquals("我在这里交朋友，注册时填写我的邀请码${me}，一起来吧", text(invite, R.id.tv_share))
        val record = follow(invite, R.id.btn_record)
        assertEquals("好友填写你的邀请码${me}注册后，即计入邀请记录", text(record, R.id.tv_rule))
        assertEquals(1, record.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
    }

    @Test
    fun theRenewalReminderShowsOnTheAccountTabOnceADay() {
        val me = login()
        // With vip_days 2 the reminder shows. Opening the account tab a second time on the same
        // day must not show it again, so the count of shown dialogs stays 1.
        Accounts.byId(me)!!.extra["vip_days"] = 2
        val reminders = { ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).contains("您的VIP还有2天到期，是否去续费") } }
        accountTab()
        assertEquals(1, reminders())
        accountTab()
        assertEquals(1, reminders())
    }

    @Test
    fun aFriendRequestFromTheChatDialogIsAgreedOnHerRequestList() {
        val herPhone = newPhone()
        val her = login(herPhone)
        Accounts.byId(her)!!.apply { extra["chat_target"] = 3; isFill = 1 }
        login()
        UserInfoStore.init(App.getApp(), "YOUR_APP_KEY")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The chat page is opened from a plain host activity and then built from the intent that
        // host started.
        PageHelper.openPrivateChatPage(host, her.toString(), "her")
        val chat = open(ConversationActivity::class.java, shadowOf(host).nextStartedActivity)
        idleUntil("the chat status dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_sure) != null }
        // Pressing dialog_sure in the chat dialog opens the friend-request screen; its toolbar's
        // right text sends the request, and the screen finishes once it is sent.
        val apply = follow(chat) { ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_sure).performClick() }
        apply.findViewById<View>(R.id.base_toolbar_right_tv).performClick()
        idleUntil("the request is sent") { apply.isFinishing }

        login(herPhone)
        val list = open(FriendApplyListActivity::class.java).findViewById<RecyclerView>(R.id.three_day_rv)
        idleUntil("the request is listed") { list.adapter!!.itemCount == 1 }
        val button = rows(list).single().findViewById<TextView>(R.id.binder_btn)
        // A pending request shows "同意", and after the click it must turn to "已添加".
        assertEquals("同意", button.text.toString())
        button.performClick()
        idleUntil("agreed") { rows(list).single().findViewById<TextView>(R.id.binder_btn).text == "已添加" }
    }

    /** A new user logs in and sends [her] a friend request from the request screen. */
    private fun sendFriendRequest(her: Int) {
        login()
        val apply = open(FriendApplyActivity::class.java, Intent(app, FriendApplyActivity::class.java).putExtra(BaseConfigActivity.getIdKey(), her.toString()))
        apply.findViewById<View>(R.id.base_toolbar_right_tv).performClick()
        idleUntil("the request is sent") { apply.isFinishing }
    }

    @Test
    fun anIgnoredFriendRequestLeavesHerList() {
        val herPhone = newPhone()
        val her = login(herPhone)
        sendFriendRequest(her)

        login(herPhone)
        val list = open(FriendApplyListActivity::class.java).findViewById<RecyclerView>(R.id.three_day_rv)
        idleUntil("the request is listed") { list.adapter!!.itemCount == 1 }
        // binder_remove ignores the request. Reopening the list shows the empty-state text, so the
        // removal reached the server.
        rows(list).single().findViewById<View>(R.id.binder_remove).performClick()
        idleUntil("the request leaves the list") { list.adapter!!.itemCount == 0 }
        val again = open(FriendApplyListActivity::class.java)
        idleUntil("the server's list is empty too") { app.getString(R.string.state_empty) in texts(again.findViewById(R.id.statelayout)) }
    }

    @Test
    fun agreeingToARequestAfterIgnoringAnotherMarksTheAgreedOne() {
        val herPhone = newPhone()
        val her = login(herPhone)
        // Two requests; after the first row is ignored, the one left must still be agreed to and
        // turn its button to "已添加".
        repeat(2) { sendFriendRequest(her) }

        login(herPhone)
        val list = open(FriendApplyListActivity::class.java).findViewById<RecyclerView>(R.id.three_day_rv)
        idleUntil("both requests are listed") { list.adapter!!.itemCount == 2 }
        rows(list)[0].findViewById<View>(R.id.binder_remove).performClick()
        idleUntil("the ignored request leaves the list") { list.adapter!!.itemCount == 1 }
        rows(list).single().findViewById<View>(R.id.binder_btn).performClick()
        idleUntil("agreed") { rows(list).single().findViewById<TextView>(R.id.binder_btn).text == "已添加" }
    }

    @Test
    fun pullingUpAProfileOfTheVisitorWallBeforeTheProfileArrivedLoadsNothing() {
        login()
        val profile = open(VistorDetialActivity2::class.java, Intent(app, VistorDetialActivity2::class.java).putExtra(BaseConfigActivity.getIdKey(), "0"))
        val layout = profile.findViewById<View>(R.id.rv_refreshlayout)
        idleUntil("the page is laid out") { layout.height > 0 }
        // The page is scrolled to its bottom and pulled up right after layout, before any profile
        // arrived, and it must not finish.
        profile.findViewById<View>(R.id.nestedscrollview).scrollTo(0, Int.MAX_VALUE)
        pullUp(layout)
        idle(200)
        assertFalse(profile.isFinishing)
    }

    @Test
    fun herProfileOpenedByMeShowsMeBlurredInHerVisitorsAndTheBadgeClearsOnOpening() {
        val herPhone = newPhone()
        val her = login(herPhone)
        Accounts.byId(her)!!.isFill = 1
        login()
        val main = open(MainActivity::class.java)
        PageHelper.openPersonDetailPageCheck(main, her.toString())
        // Opening her profile through the check helper records my visit; the test only waits until
        // PersonDetailActivity is the next started activity.
        idleUntil("her profile opens") { shadowOf(main).peekNextStartedActivity()?.component?.className == PersonDetailActivity::class.java.name }

        login(herPhone)
        val account = accountTab()
        assertEquals("1,看过我", text(account, R.id.tv_visitor))
        assertEquals("1", text(account, R.id.tv_visitor_tip))
        val list = follow(account, R.id.ll_visitor).findViewById<RecyclerView>(R.id.rv_list)
        idleUntil("my visit is listed") { list.adapter!!.itemCount == 1 }
        // As with likes, she sees the visitor's nickname only blurred, and opening the list resets
        // new_visit to 0.
        assertEquals(View.VISIBLE, rows(list).single().findViewById<View>(R.id.binder_nickname_blur).visibility)
        assertEquals(0, People.counts(her)["new_visit"])
    }
}
