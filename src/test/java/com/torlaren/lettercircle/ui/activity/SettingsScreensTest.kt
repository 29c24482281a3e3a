/*
 * Exercises the account tab's photo wall, the privacy, feedback, help, about and settings screens,
 * and the video authentication under Robolectric against BackendServer, which starts before each
 * test. Navigation is followed with opened. It takes the next started intent, checks its target
 * class and builds that activity from it, so each hop is both asserted and entered. Outcomes are
 * checked in the backend: Accounts extras, Settings.feedbacks and Settings.videoAuths for records,
 * and BackendServer.stored for uploaded bytes. photo writes a 2048-byte file into the cache
 * directory, which is why several uploads are checked by a size of 2048.
 */
package com.torlaren.lettercircle.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.BackendServer
import backend.Settings
import com.luck.picture.lib.entity.LocalMedia
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.model.AccountBean
import com.torlaren.lettercircle.model.BaseConfig
import com.torlaren.lettercircle.ui.viewmodels.idle
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.login
import com.torlaren.lettercircle.ui.viewmodels.request.ConfigViewModel
import com.torlaren.lettercircle.util.camera.CameraXActivity2
import com.torlaren.lettercircle.util.camera.PreviewVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.io.File
import java.util.concurrent.TimeUnit

/** The photo wall, privacy, feedback, help, about, the settings rows and the video authentication. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = BackendServer.start()

    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The screen [from] has just started, built from its intent. */
    private fun <A : Activity> opened(from: Activity, type: Class<A>): A {
        // nextStartedActivity removes the intent it returns, so successive calls follow successive
        // starts. A missing start fails the class-name assertion.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return open(type, intent)
    }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Each byte is its index truncated to a byte, so the values wrap every 256. Only the size is
     * checked later.
     */
    private fun photo(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    private fun accountTab(): MainActivity {
        val main = open(MainActivity::class.java)
        click(main, R.id.tab_account)
        // Waits until the tab's views exist, then idles once more so any work already posted runs.
        idleUntil("the account tab is shown") { main.findViewById<View>(R.id.mine_photo) != null }
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun thePhotoWallOpensForMembersAndListsAnAddedPhoto() {
        val me = login()
        val notYet = accountTab()
        // Waits for the profile, so the click is judged on loaded data. Without VIP, the click
        // must start no activity.
        idleUntil("the profile is loaded") { AccountBean.getInstance().user_id == me }
        click(notYet, R.id.mine_photo)
        assertNull(shadowOf(notYet).nextStartedActivity)

        // Marks the account as VIP on the backend. A newly built account tab then loads
        // can_upload_photo as 1.
        Accounts.byId(me)!!.extra["is_vip"] = 1
        val main = accountTab()
        idleUntil("the profile is loaded") { AccountBean.getInstance().can_upload_photo == 1 }
        click(main, R.id.mine_photo)
        val wall = opened(main, EditPhotoXActivity::class.java)
        // The processed file is handed over directly, skipping the picker.
        wall.processingSuc(photo("wall.jpg"))
        val grid = wall.findViewById<RecyclerView>(R.id.rv_photo)
        // Two items once the photo is in, but the backend's photo_list holds exactly one entry.
        idleUntil("the photo is listed") { grid.adapter!!.itemCount == 2 }
        @Suppress("UNCHECKED_CAST")
        val stored = Accounts.byId(me)!!.extra["photo_list"] as List<Map<String, String>>
        assertEquals(2048, BackendServer.stored(stored.single()["photo_url"]!!)!!.size)
    }

    @Test
    fun theChosenChatPrivacyIsSaved() {
        val me = login()
        val privacy = open(PrivacyActivity::class.java)
        // The third privacy row is picked, and 3 must be the stored chat_target.
        click(privacy, R.id.privacy_rl3)
        click(privacy, R.id.base_toolbar_right_tv)
        idleUntil("saved") { privacy.isFinishing }
        assertEquals(3, Accounts.byId(me)!!.extra["chat_target"])
    }

    @Test
    fun feedbackFromTheHelpPageIsStoredWithItsPhoto() {
        val me = login()
        val help = open(HelpActivity::class.java, Intent(app, HelpActivity::class.java)
            .putExtra(HelpActivity.EXTRA_URL, AppConfig.helpCenterUrl).putExtra(HelpActivity.EXTRA_DESC, "帮助中心"))
        click(help, R.id.btn_report)
        val feedback = opened(help, FeedbackActivity::class.java)
        feedback.findViewById<EditText>(R.id.feedback_content).setText("聊天页偶尔卡住")
        // The picker's result (picking itself is the media screens' job); a photo gone before its upload fails it.
        feedback.selectList = listOf(LocalMedia().apply { path = File(app.cacheDir, "gone.jpg").path; compressPath = path })
        click(feedback, R.id.base_toolbar_right_tv)
        // A fixed wait, since the failed upload leaves the screen open and there is nothing to
        // poll for.
        idle(1000)
        // sending again, with a photo that is there, goes through
        feedback.selectList = listOf(LocalMedia().apply { path = photo("proof.jpg").path; compressPath = path })
        click(feedback, R.id.base_toolbar_right_tv)
        idleUntil("sent") { feedback.isFinishing }
        // The newest feedback from this user is the one sent on the second try.
        val sent = Settings.feedbacks.last { it.userId == me }
        assertEquals("聊天页偶尔卡住", sent.content)
        assertEquals(2048, BackendServer.stored(sent.photos.single())!!.size)

        // The login-side feedback screen is sent with text only.
        val fromLogin = open(LoginFeedbackActivity::class.java)
        fromLogin.findViewById<EditText>(R.id.feedback_content).setText("收不到验证码")
        click(fromLogin, R.id.base_toolbar_right_tv)
        idleUntil("sent") { fromLogin.isFinishing }
        assertEquals("收不到验证码", Settings.feedbacks.last { it.userId == me }.content)
    }

    @Test
    fun theHelpPageKeepsLinksInItsViewAndTheQuestionsUnfold() {
        login()
        val help = open(HelpActivity::class.java, Intent(app, HelpActivity::class.java)
            .putExtra(HelpActivity.EXTRA_URL, AppConfig.helpCenterUrl).putExtra(HelpActivity.EXTRA_DESC, "帮助中心"))
        val web = help.findViewById<WebView>(R.id.webView)
        assertEquals(AppConfig.helpCenterUrl, shadowOf(web).lastLoadedUrl)
        // The client claims the link and loads it in the same WebView, so it becomes the last
        // loaded URL.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://app.example/h5/faq.html"))
        assertEquals("http://app.example/h5/faq.html", shadowOf(web).lastLoadedUrl)

        // The FAQ list comes from the config request, which fills BaseConfig.customList.
        ConfigViewModel().requestConfig()
        idleUntil("the questions arrived") { BaseConfig.getInstance().customList.isNotEmpty() }
        val center = open(SystemCenterActivity::class.java)
        val list = center.findViewById<RecyclerView>(R.id.system_center)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.binder_system_rl).performClick()
        // A second layout rebinds the row, so the expanded state is what gets read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val answer = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.binder_system_center_content)
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(BaseConfig.getInstance().customList[0].a[0], answer.text.toString())
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = open(AboutActivity::class.java)
        // The version follows the app name with no separator.
        assertEquals(app.getString(R.string.app_name) + "v1.0.0", text(about, R.id.about_appname))
    }

    @Test
    fun theNotificationSwitchIsKeptAndClearingTheCacheEmptiesIt() {
        login()
        // Makes the cache non-empty, so the size label has something to clear.
        photo("old.bin")
        val settings = open(SettingActivity::class.java)
        val switch = settings.findViewById<com.suke.widget.SwitchButton>(R.id.setting_message_switch)
        val was = switch.isChecked
        switch.toggle(false)
        // A second SettingActivity reads the switch back, which shows the state was kept across
        // screens.
        assertEquals(!was, open(SettingActivity::class.java).findViewById<com.suke.widget.SwitchButton>(R.id.setting_message_switch).isChecked)

        assertTrue(text(settings, R.id.setting_cache) != "清除缓存（0K）")
        click(settings, R.id.setting_cache_rl)
        ShadowLooper.idleMainLooper()
        // Clearing goes through a confirmation dialog, and the label and CacheUtil must then both
        // report zero.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_sure).performClick()
        assertEquals("清除缓存（0K）", text(settings, R.id.setting_cache))
        assertEquals("清除缓存（0K）", com.torlaren.lettercircle.util.CacheUtil.getCacheSize(app))
    }

    @Test
    fun theAgreementAndSdkRowsOpenTheirPages() {
        val settings = open(SettingActivity::class.java)
        // Each settings row must open PrivateWebActivity loading its own URL. opened consumes one
        // start per iteration.
        for ((row, url) in listOf(R.id.setting_argeement_rl to AppConfig.userAgreementUrl, R.id.setting_private_rl to AppConfig.privacyPolicyUrl,
                R.id.setting_sdk_rl to AppConfig.sdkListUrl)) {
            click(settings, row)
            val page = opened(settings, PrivateWebActivity::class.java)
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    @Test
    fun aRecordedVideoReachesTheStorageAndTheReview() {
        val me = login()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val camera = open(CameraXActivity2::class.java)
        ShadowLooper.idleMainLooper()
        click(camera, R.id.btn_record)
        var preview: Intent? = null
        idleUntil("the preview opens") {
            // Each poll advances the main looper by a second, so the recording can run to
            // completion.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            shadowOf(camera).nextStartedActivity?.also { preview = it } != null
        }
        val video = open(PreviewVideoActivity::class.java, preview!!)
        click(video, R.id.btn_finish)
        // Video authentications are keyed by user id.
        idleUntil("the review has it") { Settings.videoAuths[me] != null }
        val sent = Settings.videoAuths[me]!!
        assertTrue(BackendServer.stored(sent.video) != null)
        // All three cover images must have reached storage.
        assertEquals(3, sent.covers.count { BackendServer.stored(it) != null })
        var result: Intent? = null
        idleUntil("the result screen opens") { shadowOf(video).nextStartedActivity?.also { result = it } != null }
        assertEquals(FaceAuthResultActivity::class.java.name, result!!.component!!.className)
    }
}
