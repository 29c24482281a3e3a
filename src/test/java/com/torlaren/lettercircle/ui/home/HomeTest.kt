/*
 * Drives the main screen, the filter screen, profiles and the greet dialog under Robolectric,
 * against backend objects that the test also reads and changes directly. Each test builds users
 * with user, which logs each one in in turn, so the last user created is the viewer the screens
 * act for. Screens are reached the way the app reaches them: started catches the intent an
 * activity launched, and the test builds the next activity from that intent. Waiting uses settle,
 * a few idle rounds of the main looper, or idleUntil with a named condition; homeList also waits
 * until a tab has rows.
 */
package com.torlaren.lettercircle.ui.home

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.config.UserInfoStore
import app.permission.PermissionGroups
import backend.Accounts
import backend.BackendServer
import backend.Follows
import backend.Home
import backend.Settings
import com.google.gson.Gson
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.GpsLocationBean
import com.torlaren.lettercircle.model.GreetBean
import com.torlaren.lettercircle.model.LoginAccountBean
import com.torlaren.lettercircle.ui.activity.FiltrateActivity
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.lettercircle.ui.activity.PersonDetailActivity
import com.torlaren.lettercircle.ui.activity.ThresholdActivity
import com.torlaren.lettercircle.ui.adapter.HomeAdpater
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.login
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.pullUp
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import com.torlaren.libs.kit.gallery.GalleryActivity2
import com.torlaren.libs.widget.AgeFiltrateView
import com.torlaren.libs.widget.tablayout.SlidingScaleTabLayout
import com.youth.banner.Banner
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
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The main screen and the home jobs from their entries: the home wall, its filter, a profile, follow and greet. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A bare activity made in start; it serves as the context for the IM connection and for the
     * greet dialog shown without the main screen.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        // Started in each test before any login or screen is built, since user and every screen
        // below depend on it.
        BackendServer.start()
        UserInfoStore.init(App.getApp(), "YOUR_APP_KEY")
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * A new user logged in through the app's login, with a complete profile of the sex and age. The app first forgets
     * the user before, as its log-out does (the signed-in account's bean is process-wide: a VIP left there from
     * another test would open profiles that the home wall keeps from non-members).
     */
    private fun user(sex: Int, age: Int = 25): Int {
        App.getApp().clearLoginInfo()
        return login().also { id ->
            Accounts.byId(id)!!.apply {
                this.sex = sex
                nick = "u$id"
                isFill = 1
                // The birthday is one day before the anniversary, so the birthday has already
                // passed and the age works out to exactly age. For the default 25, the new-tab
                // test expects "25" on the card.
                birthday = LocalDate.now().minusYears(age.toLong()).minusDays(1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond()
            }
        }
    }

    /**
     * Lists, depth first in child order, the text of every TextView under the view. Views that are
     * neither a TextView nor a ViewGroup add nothing, so an image-only row gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs five rounds of idling the main looper with a 20 ms sleep after each, about 100 ms in
     * all, so work that posts back from other threads can land between rounds.
     */
    private fun settle() = repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /**
     * Each call builds a fresh MainActivity, so a second call reloads the wall with whatever the
     * backend and the saved filter now hold.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** The list of the home tab page of the type ("nearby", "recommend", "new"), once it shows rows. */
    private fun homeList(main: MainActivity, type: String): RecyclerView {
        // The home tab is the fragment tagged tab0; the !! fails the test at once if the main
        // screen has not added it.
        val home = main.supportFragmentManager.findFragmentByTag("tab0")!!
        // The tab pages are child fragments told apart only by their "type" argument. first throws
        // if no page of that type exists.
        val page: Fragment = home.childFragmentManager.fragments.first { it.arguments?.getString("type") == type }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Both counts must be above zero: the adapter's data for dataList checks, and laid-out
        // children because shown and card read only rows that are on screen.
        idleUntil("rows of the $type tab") { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    /**
     * Gives one text list per visible row, top to bottom; rows that are scrolled off are not
     * included.
     */
    private fun shown(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /**
     * Picks the first visible row whose texts contain the nick "u<id>" that user gave. It throws
     * NoSuchElementException if that card is not on screen.
     */
    private fun card(list: RecyclerView, userId: Int): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("u$userId") }

    /** The intent of the next screen of the class the activity starts. */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        // Each nextStartedActivity call pops one intent from the shadow's queue. Intents for other
        // classes are dropped, and the elvis keeps an earlier match so it is not lost on the next
        // poll.
        idleUntil("${screen.simpleName} started") { intent = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == screen.name } ?: intent; intent != null }
        return intent!!
    }

    /** The profile of the user as a card opens it (the main screen asks user/detail, then starts the profile). */
    private fun profile(userId: Int): PersonDetailActivity {
        val main = main()
        // The main screen first asks the backend for the user's details, then starts the profile;
        // the id goes in as a string.
        main.openPersonDetail(userId.toString())
        // Builds the profile from the intent the main screen started, so it gets the extras the
        // app passes, then lets its loads settle.
        return Robolectric.buildActivity(PersonDetailActivity::class.java, started(main, PersonDetailActivity::class.java)).setup().get().also { settle() }
    }

    /** The shown page of the profile's photo banner. */
    private fun bannerPage(profile: PersonDetailActivity): View =
        (profile.findViewById<Banner<*, *>>(R.id.beanner).viewPager2.getChildAt(0) as RecyclerView).getChildAt(0)

    /** A finger pulls the content of the refresh layout up past its end (the load-more gesture). */
    @Test
    fun theNewTabShowsTheNewestUsersTenToAPage() {
        // Eleven women, one more than a page; the last one created is the newest.
        val women = (1..11).map { user(2) }
        // This man logs in last and views the wall. The equality below shows that he is not one of
        // its rows.
        user(1)
        val list = homeList(main(), "new")
        fun rows() = (list.adapter as HomeAdpater).dataList.map { it.user_id }
        // Newest first, ten to a page. For women w1..w11 the rows are w11..w2, so w1 is left for
        // the next page.
        assertEquals(women.reversed().take(10).map { "$it" }, rows())
        // The top card is the newest woman. It shows her nick, a sex / age / constellation line
        // (25 from user's default), and a members-only label.
        assertTrue(shown(list)[0].containsAll(listOf("u${women.last()}", "女 / 25 / ${Home.constellation(Accounts.byId(women.last())!!)}", "仅VIP可查看")))
        // a non-member's tap on a card asks to become a member instead of opening the profile
        card(list, women.last()).performClick()
        settle()
        // The latest dialog must hold the become-a-member text somewhere in its view tree.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { "开通会员" in it })
        // No profile was started, so the tap stopped at the dialog.
        assertEquals(null, shadowOf(list.context as Activity).nextStartedActivity)
    }

    @Test
    fun theFilterChosenOnItsScreenNarrowsTheWallAndStaysAfterARestart() {
        // Two women differ only in age, and a man matches her age, so each of the three filter
        // conditions has one user that it alone excludes.
        val woman = user(2, 25)
        val older = user(2, 40)
        val man = user(1, 25)
        val me = user(1)
        // Makes the viewer a member (status 2, the value the follow test waits for from the
        // account tab).
        Accounts.byId(me)!!.extra["member_status"] = 2
        val main = main()
        // The toolbar's right button opens the filter screen. started then picks its intent out of
        // anything else the main screen launched.
        main.findViewById<View>(R.id.base_toolbar_right).performClick()
        val filter = Robolectric.buildActivity(FiltrateActivity::class.java, started(main, FiltrateActivity::class.java)).setup().get()
        settle()
        filter.findViewById<View>(R.id.btn_sex_gril).performClick()
        // Sets the age range through the listener the slider calls, so the values are exact and no
        // drag is needed.
        filter.onAgeRangeChanged(20, 30)
        filter.findViewById<View>(R.id.filtrate_sure).performClick()
        // The sure button saves and finishes. The wall is only read after the screen is closed.
        idleUntil("the filter screen closed") { filter.isFinishing }

        // A new main screen loads the new tab with the saved filter: only the 25-year-old woman is
        // in range.
        val shown = shown(homeList(main(), "new")).flatten()
        assertTrue(shown.contains("u$woman") && !shown.contains("u$older") && !shown.contains("u$man"))
        // Started without an intent, this screen can only show the filter restored from what was
        // saved.
        val again = Robolectric.buildActivity(FiltrateActivity::class.java).setup().get()
        settle()
        assertTrue(again.findViewById<View>(R.id.btn_sex_gril).isSelected)
        assertEquals("20岁" to "30岁", again.findViewById<TextView>(R.id.tv_age_start).text.toString() to
            again.findViewById<TextView>(R.id.tv_age_end).text.toString())
        // the slider's dots stand at the saved ages, also after a later layout pass: the right one, at 30, is dragged to 28
        val ages = again.findViewById<AgeFiltrateView>(R.id.progress_filtrate_age)
        // A layout pass after the restore must keep the dots at the saved ages, so one is forced
        // before touching.
        ages.requestLayout()
        settle()
        // Step is the slider's width less 120 px, split into 32 parts. For a width of 1080, step
        // is 960 / 32 = 30.
        val step = (ages.width - 120f) / 32
        // The x for an age is 60 + (age − 18 + 0.5) × step. With step 30, age 30 gives 60 + 12.5 ×
        // 30 = 435 and age 28 gives 375, both at y 40.
        fun touch(action: Int, age: Int) = ages.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 60 + (age - 18 + 0.5f) * step, 40f, 0))
        // Pressing at 30 grabs the right dot, which the restore must have placed there.
        touch(MotionEvent.ACTION_DOWN, 30)
        touch(MotionEvent.ACTION_MOVE, 28)
        touch(MotionEvent.ACTION_UP, 28)
        // Only the end label moves; the start stays at the saved 20.
        assertEquals("20岁" to "28岁", again.findViewById<TextView>(R.id.tv_age_start).text.toString() to
            again.findViewById<TextView>(R.id.tv_age_end).text.toString())
    }

    @Test
    fun theGreetDialogShowsOnTheMainScreenAndGreetsTheChosenUsersOnly() {
        // Two women for the dialog to list. Only her is tapped, so other must get nothing.
        val other = user(2)
        val her = user(2)
        val me = user(1)
        UserInfoStore.connect(LoginAccountBean.getInstance().im_token, host) // as the login screen does after a login
        main()
        // Starting the main screen shows the greet dialog on its own. The latest dialog is that
        // dialog.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val users = dialog.findViewById<RecyclerView>(R.id.rv_greet)
        // More than one row means both women are listed before one is picked.
        idleUntil("users to greet") { users.childCount > 1 }
        // The assertions below hold only if row 0 is her; picking it marks that user alone as
        // chosen.
        users.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.btn_greet).performClick()
        // Reads the private conversation with her from the IM center. Her id as a string is the
        // conversation target.
        fun sent() = IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, her.toString())
        idleUntil("the greeting is sent") { sent().isNotEmpty() }
        settle()

        val sent = sent()
        val text = sent.single().content as TextMessage
        // The greeting is a text message whose extra carries the sayHello action.
        assertEquals("你好，很高兴认识你" to "action:sayHello", text.content to text.extra)
        // Sent by the viewer logged in last. single also checks that exactly one greeting went
        // out.
        assertEquals(me.toString(), sent.single().senderUserId)
        assertTrue(IMCenter.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, other.toString()).isEmpty())
    }

    @Test
    fun theGreetDialogShowsItsUsersWhenTheServerOffersNoGreeting() {
        // A response with a user list and an empty greet_list: the dialog must still list the
        // user.
        val bean = Gson().fromJson("""{"is_pop":1,"user_list":[{"user_id":1,"nick_name":"Lily"}],"greet_list":[]}""", GreetBean::class.java)
        DialogHelper.showGreetDialog(host, bean)
        ShadowLooper.idleMainLooper()
        val users = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<RecyclerView>(R.id.rv_greet)
        // Exactly one row, matching the one entry in user_list.
        idleUntil("the user to greet") { users.childCount == 1 }
    }

    @Test
    fun pullingUpTheHomeListLoadsTheNextPage() {
        // Location permissions are granted to the app before the main screen starts, so asking for
        // the location does not block it.
        shadowOf(App.getApp()).grantPermissions(*PermissionGroups.getLocationPermissions())
        val women = (1..11).map { user(2).toString() }
        user(1)
        val main = main()
        // The third tab title, index 2, switches the pager to the page whose list homeList then
        // reads.
        main.findViewById<SlidingScaleTabLayout>(R.id.tablayout).getTitleView(2).performClick()
        val list = homeList(main, "new")
        // This is the adapter's own list, read live, so it grows when the next page arrives.
        val rows = (list.adapter as HomeAdpater).dataList
        assertEquals(10, rows.size)
        // Scrolls to the last row of the first page before pulling, as a user at the end would.
        list.scrollToPosition(9)
        // The refresh layout is two parents above the list and takes the gesture.
        pullUp(list.parent.parent as View)
        idleUntil("the second page") { rows.size > 10 }
        // After the second page, the first 11 rows are all the women, newest first; the 11th is
        // the oldest, w1.
        assertEquals(women.reversed(), rows.take(11).map { it.user_id })
    }

    @Test
    fun aMemberSeesHowFarACardIsAndFollowingItShowsOnTheProfileAndUnfollowingThereRevertsIt() {
        val her = user(2)
        // Her city and position as the card shows them: latitude 31, longitude 120.
        Accounts.byId(her)!!.apply { extra["location"] = "上海"; position = 31.0 to 120.0 }
        val me = user(1)
        Accounts.byId(me)!!.extra["member_status"] = 2
        // A cached GPS fix one degree of latitude south of her, at the same longitude.
        GpsLocationBean.writeToCache(GpsLocationBean().apply { latitude = 30.0; longitude = 120.0 })
        val main = main()
        // the account tab loads the membership the home wall checks
        main.findViewById<View>(R.id.tab_account).performClick()
        // Waits until the membership has reached AccountBean before going back home.
        idleUntil("the membership") { AccountBean.getInstance().member_status == 2 }
        main.findViewById<View>(R.id.tab_home).performClick()
        val list = homeList(main, "new")
        // The cache is cleared once the wall has been drawn with it, so the fix does not stay for
        // later tests.
        GpsLocationBean.cleanCache()
        // One degree of latitude on a sphere of radius 6371 km is 6371 × π / 180 ≈ 111.19 km,
        // shown as "111.2 km", followed by her city.
        assertTrue(texts(card(list, her)).contains("111.2 km 上海"))
        // The like button's id comes from another module's R class.
        card(list, her).findViewById<View>(com.oblelia.store.R.id.btn_like).performClick()
        // Waits for the backend to record the follow before opening the profile.
        idleUntil("the follow") { Follows.follows(me, her) }
        card(list, her).performClick()
        // Built from the intent the card tap started, which works for this viewer because he is a
        // member.
        val profile = Robolectric.buildActivity(PersonDetailActivity::class.java, started(main, PersonDetailActivity::class.java)).setup().get()
        val like = profile.findViewById<View>(R.id.btn_like)
        // The profile shows the follow made on the wall as a selected like button.
        assertTrue(like.isSelected)
        like.performClick()
        // Tapping again both removes the follow in the backend and clears the button's selection.
        idleUntil("the unfollow") { !Follows.follows(me, her) && !like.isSelected }
    }

    @Test
    fun theProfileShowsTheTagsAndDynamicsOfTheUser() {
        val her = user(2)
        // Interest labels stored on her account are what the tag list shows.
        Accounts.byId(her)!!.extra["interest_label"] = listOf("旅行", "电影")
        // Published while she is still the one logged in, so the dynamic is hers. nextValue waits
        // for the publish result.
        DynamicRequestViewModel().let { vm -> nextValue(vm.dynamicsPublish) { vm.publishDynamic("海边的日落", listOf("https://127.0.0.1/sea.png"), null) } }
        user(1)
        val profile = profile(her)
        // The tag list shows exactly her labels, in order.
        assertEquals(listOf("旅行", "电影"), texts(profile.findViewById(R.id.rv_tag)))
        idleUntil("her dynamic") { texts(profile.findViewById(R.id.rv_dynamic)).contains("海边的日落") }
    }

    @Test
    fun aPhotoOfTheBannerOpensTheGallery() {
        val her = user(2)
        // Her only photo, so the banner has one page.
        Accounts.byId(her)!!.avatar = "https://127.0.0.1/her.png"
        user(1)
        val profile = profile(her)
        bannerPage(profile).performClick()
        val gallery = started(profile, GalleryActivity2::class.java)
        // The gallery receives the banner's list of photo URLs: just the avatar.
        assertEquals(listOf("https://127.0.0.1/her.png"), gallery.getStringArrayListExtra(GalleryActivity2.dataListKey))
    }

    @Test
    fun tappingTheBannerOfAnIncompleteProfileTwiceRemindsTheUserOnce() {
        val her = user(2)
        val me = user(1)
        val profile = profile(her)
        // The edit tip shows on her profile, which is the case the banner tap turns into a
        // reminder.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.rl_edit_tip).visibility)
        // Two taps in a row; Home.warnedBy is a set per user, so the viewer appears once.
        repeat(2) { bannerPage(profile).performClick() }
        // Runs the main looper 500 ms ahead so delayed work from the taps can run.
        ShadowLooper.idleMainLooper(500, MILLISECONDS)
        idleUntil("the reminder") { ShadowToast.getTextOfLatestToast() == "已为您提醒对方" }
        // Her warnings come only from the viewer.
        assertEquals(setOf(me), Home.warnedBy[her])
        // The taps started nothing, so no gallery was opened.
        assertEquals(null, shadowOf(profile).nextStartedActivity)
    }

    @Test
    fun blacklistingFromTheMoreMenuClosesTheProfile() {
        val her = user(2)
        val me = user(1)
        val profile = profile(her)
        profile.findViewById<View>(R.id.base_toolbar_right).performClick()
        settle()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_common_rv)
        // The more menu lists report and blacklist, in that order.
        assertEquals(listOf("举报", "拉黑"), texts(options))
        // Row 1 is blacklist. The click goes to the row's text view.
        options.getChildAt(1).findViewById<View>(R.id.binder_common_dialog_text).performClick()
        // Her id is on the viewer's blacklist and the profile is closing.
        idleUntil("the blacklisting") { her in Settings.blacked(me) && profile.isFinishing }
    }

    @Test
    fun theContactWayShowsOnATap() {
        val her = user(2)
        Accounts.byId(her)!!.extra["contact_way"] = "wx_her"
        user(1)
        val profile = profile(her)
        val contact = profile.findViewById<TextView>(R.id.btn_contact)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.rl_contact_way).visibility)
        // Until the tap, the contact value is not in the button's text.
        assertFalse(contact.text.contains("wx_her"))
        contact.performClick()
        // After the tap, the button's text is exactly her contact value.
        idleUntil("her contact way") { contact.text.toString() == "wx_her" }
    }

    @Test
    fun theEntryFeePageCountsTheUsersThatJoined() {
        user(2)
        val page = Robolectric.buildActivity(ThresholdActivity::class.java).setup().get()
        // The expected count is taken from the same accounts the page asks about, whatever earlier
        // steps created.
        val count = Accounts.all().count { it.isFill == 1 }
        // The page puts the count inside a two-line sentence, split by a newline.
        idleUntil("the count") { page.findViewById<TextView>(R.id.person_number).text.toString() == "已经有${count}位\n优质用户加入" }
    }
}
