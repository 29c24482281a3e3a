/*
 * Drives the dynamics screens under Robolectric against BackendServer. The tests cover publishing
 * with picked photos, the feed tab, likes from the feed and the gallery, the more menu, comments,
 * deletion, the followed-users list, topics and like records. member logs a new phone in and marks
 * the account filled. post publishes through DynamicRequestViewModel as whichever member logged in
 * last, so the order of member and post calls decides author and viewer. Rows are found by their
 * tv_content text through row and rowShown, and next passes each started intent through a Parcel
 * before building the screen it names.
 */
package com.torlaren.lettercircle.ui.dynamics

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.PermissionGroups
import backend.Accounts
import backend.BackendServer
import backend.Moments
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.DynamicsBean
import com.torlaren.lettercircle.ui.activity.DynamicMyLikeListActivity
import com.torlaren.lettercircle.ui.activity.DynamicReleaseActivity
import com.torlaren.lettercircle.ui.activity.DynamicsDetailActivity
import com.torlaren.lettercircle.ui.activity.MainActivity
import com.torlaren.lettercircle.ui.activity.PraiseActivity
import com.torlaren.lettercircle.ui.activity.TopIcReleaseXActivity
import com.torlaren.lettercircle.ui.activity.TopicDeatilActivity
import com.torlaren.lettercircle.ui.fragment.DynamicsFragment
import com.torlaren.libs.kit.gallery.DynamicGalleryActivity
import com.torlaren.libs.widget.DynamicPhotoView
import com.torlaren.lettercircle.ui.viewmodels.global.FilterGlobalBus
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.login
import com.torlaren.lettercircle.ui.viewmodels.newPhone
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.CommonRequestViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.DynamicRequestViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** The dynamics jobs from their screens: the feed tab, my dynamics and its "+", publishing, the detail, topics, likes. */
@RunWith(RobolectricTestRunner::class)
class DynamicsScreensTest {

    @Before
    fun start() = BackendServer.start()

    /** Logs a new phone in (TestSession's login) as a user with a filled profile named u<id>; returns the id. */
    private fun member(phone: String = newPhone()): Int = login(phone).also { Accounts.byId(it)!!.apply { nick = "u$it"; isFill = 1 } }

    /**
     * Publishes as the current user and waits with nextValue for dynamicsPublish to emit,
     * returning that value; topic is a topic id string or null.
     */
    private fun post(content: String, topic: String? = null, photos: List<String> = emptyList()) = DynamicRequestViewModel().let { vm ->
        nextValue(vm.dynamicsPublish) { vm.publishDynamic(content, photos, topic) }
    }

    /**
     * Unlike ChatTest's version, a view that is not VISIBLE is skipped with its whole subtree, so
     * hidden labels never count.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && view !is EditText -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown row of [list] whose content is [content]. */
    private fun row(list: RecyclerView, content: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_content)?.text?.toString() == content }

    private fun rowShown(list: RecyclerView, content: String): View {
        // Only laid-out children are searched, so this waits until the row is bound. The view is
        // looked up again because a rebind may swap it, which is also why tests call rowShown
        // afresh after each click.
        idleUntil { row(list, content) != null }
        return row(list, content)!!
    }

    /** MainActivity with its dynamics tab chosen; returns the feed's list. */
    private fun feedTab(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_dynamics).performClick()
        ShadowLooper.idleMainLooper()
        // The first DynamicsFragment attached once the tab click has been idled through.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<DynamicsFragment>().first()
        return main to fragment.requireView().findViewById(R.id.rv_list)
    }

    /** The next screen [from] started, given its intent as a device hands it over: parceled (the beans are copies). */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // Writes the intent, rewinds to 0 and reads it back, so the new screen gets copies of the
        // extras. With nothing started, this fails on null.
        val parcel = Parcel.obtain().apply { shadowOf(from).nextStartedActivity.writeToParcel(this, 0); setDataPosition(0) }
        return Robolectric.buildActivity(T::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
    }

    @Test
    fun aDynamicWithTwoPhotosPublishedFromMyDynamicsShowsFirstInTheFeedTab() {
        val me = member()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionGroups.getStoragePermissions())
        // Two PNGs, 40x30 and 80x30, so their bytes differ and the per-index byte check below
        // tells them apart.
        val files = (1..2).map { i ->
            File(app.cacheDir, "pick$i.png").apply { ImageIO.write(BufferedImage(40 * i, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        }
        val my = Robolectric.buildActivity(DynamicReleaseActivity::class.java).setup().get()
        my.findViewById<View>(R.id.toolbar_right).performClick()
        // toolbar_right on my dynamics starts the picker for a result.
        val picker = shadowOf(my).nextStartedActivityForResult
        val picked = files.map { f -> LocalMedia().apply { path = f.path } }
        // PictureSelector.putIntentResult packs the picked media as the picker's result intent.
        shadowOf(my).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))

        // The returned pictures make my dynamics start the publish screen.
        val publish = next<TopIcReleaseXActivity>(my)
        publish.findViewById<EditText>(R.id.edit_content).setText("海边的日落")
        publish.findViewById<View>(R.id.toolbar_right_tv).performClick()
        // The publish screen finishes once the post has gone through.
        idleUntil { publish.isFinishing }

        val (_, feed) = feedTab()
        idleUntil { feed.childCount > 0 }
        assertEquals("海边的日落", feed.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
        val urls = Moments.photosOf(me)
        assertEquals(2, urls.size)
        // Each stored URL serves the bytes of the file picked at the same index, so the photos
        // keep their order and content.
        urls.forEachIndexed { i, url -> assertArrayEquals(files[i].readBytes(), URL(url).readBytes()) }

    }

    @Test
    fun aSinglePhotoWhoseSizeIsUnknownIsShown() {
        val bean = Gson().fromJson("""{"photo_list":[{"url":"","width":0,"height":0}]}""", DynamicsBean::class.java)
        // A photo whose width and height are 0 must still give the view one child.
        val photos = DynamicPhotoView(RuntimeEnvironment.getApplication()).apply { buildOnePhotoView(bean) }
        assertEquals(1, photos.childCount)
    }

    @Test
    fun publishingNoTextAndNoPhotoIsRefusedAndPostsNothing() {
        val me = member()
        val publish = Robolectric.buildActivity(TopIcReleaseXActivity::class.java).setup().get()
        publish.findViewById<View>(R.id.toolbar_right_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast())
        assertFalse(publish.isFinishing)
        val my = Robolectric.buildActivity(DynamicReleaseActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Sleep, then idle again, so any load finishing off the main thread has posted its rows
        // before the count is read.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(0, my.findViewById<RecyclerView>(R.id.rv_list).childCount)
        assertTrue(Moments.photosOf(me).isEmpty())
    }

    @Test
    fun aLikeInTheFeedRaisesTheCountAndASecondTapLowersIt() {
        member()
        // The first member posts; the second, logged in after, is the one who likes.
        post("like me in the feed")
        member()
        val (_, feed) = feedTab()
        val like = rowShown(feed, "like me in the feed").findViewById<TextView>(R.id.btn_like)
        assertEquals("0", like.text.toString())
        like.performClick()
        // The row is fetched again on each poll because the list rebinds it when the count
        // changes.
        idleUntil { rowShown(feed, "like me in the feed").findViewById<TextView>(R.id.btn_like).text == "1" }
        rowShown(feed, "like me in the feed").findViewById<TextView>(R.id.btn_like).performClick()
        idleUntil { rowShown(feed, "like me in the feed").findViewById<TextView>(R.id.btn_like).text == "0" }
    }

    @Test
    fun aLikeOnTheFullScreenPhotosCountsOnceThereAndInTheFeed() {
        member()
        post("like my photo", photos = listOf("http://photos.example/sea.png"))
        member()
        val (main, feed) = feedTab()
        // Taps the first photo in the row's own photo list, which starts the full-screen gallery
        // from main.
        rowShown(feed, "like my photo").findViewById<ViewGroup>(R.id.rv_list).getChildAt(0).performClick()
        val like = next<DynamicGalleryActivity>(main).findViewById<TextView>(R.id.btn_like)
        assertEquals("0", like.text.toString())
        like.performClick()
        // The like made in the gallery shows in the feed row, and the gallery's own count reads 1
        // as well.
        idleUntil { rowShown(feed, "like my photo").findViewById<TextView>(R.id.btn_like).text == "1" }
        assertEquals("1", like.text.toString())
    }

    @Test
    fun hidingADynamicOrItsAuthorFromTheMoreMenuRemovesThemFromMyFeedOnly() {
        member()
        post("hide me")
        post("and my author")
        member()
        val (_, feed) = feedTab()
        // Opens the row's more menu, waits for option, and taps the menu row at that index in
        // texts(menu); this relies on each menu row giving exactly one visible text.
        fun menu(content: String, option: String) {
            rowShown(feed, content).findViewById<View>(R.id.btn_more).performClick()
            ShadowLooper.idleMainLooper()
            val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_common_rv)
            idleUntil { texts(menu).contains(option) }
            menu.getChildAt(texts(menu).indexOf(option)).findViewById<View>(R.id.binder_common_dialog_text).performClick()
            ShadowLooper.idleMainLooper()
        }
        menu("hide me", "屏蔽动态")
        idleUntil { row(feed, "hide me") == null }
        rowShown(feed, "and my author")
        menu("and my author", "屏蔽对方")
        // Hiding the author asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_sure).performClick()
        idleUntil { row(feed, "and my author") == null }
        // A newly logged-in member still sees both posts, so the hiding stays with the user who
        // chose it.
        member()
        val (_, other) = feedTab()
        rowShown(other, "hide me")
        rowShown(other, "and my author")
    }

    @Test
    fun aCommentWrittenInTheDetailShowsInItsComments() {
        member()
        post("comment me")
        // The author opens their own post; the comment is typed into the EvaluateDialog fragment.
        val (main, feed) = feedTab()
        rowShown(feed, "comment me").performClick()
        val detail = next<DynamicsDetailActivity>(main)
        detail.findViewById<View>(R.id.btn_evaluate).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = detail.supportFragmentManager.findFragmentByTag("EvaluateDialog") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.edit_evaluate).setText("真好看")
        dialog.requireView().findViewById<View>(R.id.btn_send).performClick()
        val comments = detail.findViewById<RecyclerView>(R.id.rv_comments)
        idleUntil { texts(comments).contains("真好看") }
    }

    @Test
    fun deletingMyDynamicFromItsMoreMenuRemovesItFromMyListAndTheFeed() {
        member()
        post("stays")
        post("gone soon")
        val my = Robolectric.buildActivity(DynamicReleaseActivity::class.java).setup().get()
        val list = my.findViewById<RecyclerView>(R.id.rv_list)
        rowShown(list, "gone soon").findViewById<View>(R.id.btn_more).performClick()
        ShadowLooper.idleMainLooper()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_common_rv)
        // On my own post, the menu offers only the delete option.
        idleUntil { texts(menu) == listOf("删除") }
        menu.getChildAt(0).findViewById<View>(R.id.binder_common_dialog_text).performClick()
        idleUntil { row(list, "gone soon") == null }
        val (_, feed) = feedTab()
        rowShown(feed, "stays")
        assertTrue(texts(feed).none { it == "gone soon" })
    }

    @Test
    fun theFollowedUsersDynamicsListHoldsTheirDynamics() {
        val followed = member()
        post("from someone I follow")
        // The second member logs in after the first posted and is the one who follows.
        member()
        post("from someone else")
        val common = CommonRequestViewModel()
        // careUser runs as that member; nextValue waits for FilterGlobalBus.careUserLiveData to
        // emit.
        nextValue(FilterGlobalBus.careUserLiveData) { common.careUser(followed.toString()) }
        val followedFeed = Robolectric.buildActivity(DynamicMyLikeListActivity::class.java).setup().get()
        val list = followedFeed.findViewById<RecyclerView>(R.id.rv_list)
        rowShown(list, "from someone I follow")
        assertTrue(texts(list).none { it == "from someone else" })
    }

    @Test
    fun theTopicTagOpensTheTopicPageWithOnlyThatTopicsDynamics() {
        member()
        // Topic ids 2 and 3; the page opened from the first post's tag must hold only topic 2.
        post("in travel", topic = "2")
        post("in food", topic = "3")
        val (main, feed) = feedTab()
        rowShown(feed, "in travel").findViewById<View>(R.id.tv_topic).performClick()
        val topic = next<TopicDeatilActivity>(main)
        val list = topic.findViewById<RecyclerView>(R.id.rv_list)
        rowShown(list, "in travel")
        assertTrue(texts(list).none { it == "in food" })
        assertEquals("旅行", topic.findViewById<TextView>(R.id.topic_title).text.toString())
    }

    @Test
    fun theLikeRecordsListWhoLikedAndARowOpensThatDynamic() {
        // The author's mobile is kept so the author can log back in later.
        val author = Accounts.byId(member())!!.mobile
        post("like records")
        val liker = member()
        val (_, feed) = feedTab()
        rowShown(feed, "like records").findViewById<View>(R.id.btn_like).performClick()
        idleUntil { rowShown(feed, "like records").findViewById<TextView>(R.id.btn_like).text == "1" }
        // Back as the author, whose like records list the liker by the nick u<id> that member set.
        member(author)
        val praise = Robolectric.buildActivity(PraiseActivity::class.java).setup().get()
        val list = praise.findViewById<RecyclerView>(R.id.rv_list)
        idleUntil { texts(list).contains("u$liker") }
        list.getChildAt(0).performClick()
        // The row tap may start the detail later, so wait until an intent is queued before next
        // pops it.
        idleUntil { shadowOf(praise).peekNextStartedActivity() != null }
        val detail = next<DynamicsDetailActivity>(praise)
        idleUntil { texts(detail.findViewById(R.id.rv_dynamic)).contains("like records") }
    }
}
