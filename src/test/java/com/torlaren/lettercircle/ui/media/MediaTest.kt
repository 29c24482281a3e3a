/*
 * Exercises voice recording and playback, the photo gallery, the avatar upload chain, and reports
 * and blacklisting from a voice card, under Robolectric. The backend starts before each test and
 * the signed-in account is cleared after it. call sends one ApiManager request and idles until one
 * of the three callback paths ends it, for setup and for reading voices back. Multi-screen flows
 * are driven by hand: started takes the last intent a screen launched for a result, the test
 * builds that activity, and returnResult hands its result code and data back to the caller,
 * innermost screen first. Album serves files made by picture as the device's image table.
 */
package com.torlaren.lettercircle.ui.media

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.permission.PermissionGroups
import backend.Accounts
import backend.BackendServer
import backend.Settings
import backend.Voices
import com.common.lib.base.ui.model.BaseResponse
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.oblelia.store.R as GR
import com.torlaren.lettercircle.App
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.api.ResultCallback
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.model.VoiceBean
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.lettercircle.net.ApiManager
import com.torlaren.lettercircle.ui.activity.AllPhotoActivity
import com.torlaren.lettercircle.ui.activity.AvatarUploadActivity
import com.torlaren.lettercircle.ui.activity.ReportActivity
import com.torlaren.lettercircle.ui.activity.ReportTypeActivity
import com.torlaren.lettercircle.ui.activity.VoiceDetailActivity
import com.torlaren.lettercircle.ui.activity.VoiceRecordActivity
import com.torlaren.lettercircle.ui.viewmodels.idleUntil
import com.torlaren.lettercircle.ui.viewmodels.login
import com.torlaren.lettercircle.ui.viewmodels.newPhone
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.UserRequestViewModel
import com.torlaren.libs.kit.gallery.GalleryActivity2
import com.torlaren.libs.kit.gallery.GalleryActivity3
import com.yalantis.iucrop.UCropActivity
import io.reactivex.ObservableTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.random.Random

/** The media jobs from their screens; VoiceRecordActivity and VoiceDetailActivity have no entry in the app, so they start directly. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {

    @Before
    fun start() {
        BackendServer.start()
        // Grants recording and storage permissions to the application up front, so no screen stops
        // at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, *PermissionGroups.getAudioStoragePermissions(),
                *PermissionGroups.getStoragePermissions(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Leaves no signed-in account behind, as the app's log-out (the account beans are process-wide). */
    @After
    fun logOut() = App.getApp().clearLoginInfo()

    /**
     * Runs one request on ApiManager and returns the response's body on success. It returns null
     * when the special or error path ends the call instead.
     */
    private fun call(request: ApiManager.(ResultCallback) -> Unit): BaseResponse<Any>? {
        var heard: BaseResponse<Any>? = null
        var done = false
        val callback = object : ApiCallBack {
            // Only success records the body; every path sets done, so the wait below always ends
            // once the call answers.
            override fun success(code: Int, data: BaseResponse<Any>?) { heard = data; done = true }
            override fun special(code: Int, data: BaseResponse<Any>?) { done = true }
            override fun error(code: Int, error: String?) { done = true }
        }
        // The identity transformer leaves the request's observable as it is. The same callback
        // object is both bound and passed to the request.
        ApiManager.getInstance().bind(ObservableTransformer { it }, callback).request(callback)
        idleUntil("the answer") { done }
        return heard
    }

    @Test
    fun aRecordedVoiceIsPublishedAndListedAndPlayingItRaisesItsCount() {
        val me = login()
        val record = Robolectric.buildActivity(VoiceRecordActivity::class.java).setup().get()
        record.findViewById<View>(R.id.voice_recond_progress).performClick()
        // Six seconds of looper time pass between starting and stopping, so the recording lasts at
        // least five seconds.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        record.findViewById<View>(R.id.voice_recond_progress).performClick()
        assertEquals("录制完成", record.findViewById<TextView>(R.id.voice_state).text.toString())
        // Confirming the take leads on to the text and publish step.
        record.findViewById<View>(R.id.voice_recond_sure).performClick()
        record.findViewById<TextView>(R.id.voice_release_content).text = "hello there"
        record.findViewById<View>(R.id.base_toolbar_right_tv).performClick()
        idleUntil { record.isFinishing }

        val voice = voices(me).single()
        assertEquals("hello there", voice.content)
        // The published voice keeps at least five seconds and an http URL from the upload.
        assertTrue(voice.voice_time >= 5 && voice.voice_url.startsWith("http"))

        // ShadowMediaPlayer needs media info for a data source before it can play. Here it is 6000
        // ms long with no delay to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(voice.voice_url)),
            ShadowMediaPlayer.MediaInfo(6000, 0))
        val detail = detail(voice)
        detail.findViewById<View>(R.id.voice_play_rootview).performClick()
        // One play of the detail screen raises the voice's count to 1.
        idleUntil { Voices.plays(voice.voice_id) == 1 }
    }

    @Test
    fun theGalleryOpensAtTheTappedPhoto() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Opens at index 1 of three URLs.
        PageHelper.openGalleryPage(host, 1, arrayListOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg"))
        val gallery = Robolectric.buildActivity(GalleryActivity2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(1, gallery.findViewById<ViewPager>(GR.id.gallery_viewPager).currentItem)
        // The counter is 1-based: index 1 of 3 shows "2/3".
        assertEquals("2/3", gallery.findViewById<TextView>(GR.id.gallery_pager).text.toString())
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun voices(author: Int): List<VoiceBean> {
        // data is cast to the voice list; the !! fails if call got no successful answer.
        @Suppress("UNCHECKED_CAST")
        return call { getVoiceList(1, author.toString(), null, null) }!!.data as List<VoiceBean>
    }

    /**
     * The detail screen reads the voice from a bundle stored under its bundle key, with the voice
     * under its data key.
     */
    private fun detail(voice: VoiceBean) = Robolectric.buildActivity(VoiceDetailActivity::class.java,
        Intent(app, VoiceDetailActivity::class.java).putExtra(VoiceDetailActivity.getBundleKey(),
            Bundle().apply { putSerializable(VoiceDetailActivity.getDataKey(), voice) })).setup().get()

    /** Taps the view that shows [text] in the newest dialog (or the row holding it). */
    private fun tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        ShadowLooper.idleMainLooper()
        // Searches the newest dialog's view tree for the exact text.
        var view = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Climbs from the text to the nearest ancestor that has a click listener, since a row
        // often handles the click instead of its text.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun sure() {
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_sure).performClick()
    }

    /** The screen [from] started last (Robolectric keeps every start of the app in one list). */
    private fun started(from: Activity) = generateSequence { shadowOf(from).nextStartedActivityForResult }.last().intent

    /** Hands the result the started screen set back to the screen that started it. */
    private fun returnResult(from: Activity, to: Activity, started: Intent) =
        shadowOf(to).receiveResult(started, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    private fun picture(name: String, width: Int, height: Int, noise: Boolean = true): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // Random pixels unless noise is false; the small photo is left a plain black image.
        if (noise) for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, Random.nextInt())
        // Written as a JPEG into the app's external files directory.
        return File(app.getExternalFilesDir(null), name).also { ImageIO.write(image, "jpg", it) }
    }

    /** The device's photo album: MediaStore's image table with the given files. */
    private class Album(private val paths: List<String>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf((it + "\u0000").toByteArray())) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aTooSmallPhotoIsRefusedAndALargeOneIsCroppedCompressedAndBecomesTheAvatar() {
        val me = login()
        val small = picture("small.jpg", 200, 200, noise = false)
        // Registers Album under the MediaStore authority, so the album screen's image query
        // reaches it. Only 200 × 200 and 1200 × 1200 photos are offered.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Album(listOf(small.path, picture("large.jpg", 1200, 1200).path)))
        // the account as the app loads it: a new one has the default avatar, so only the upload button shows
        UserRequestViewModel().let { vm -> nextValue(vm.user) { vm.getUserInfo() } }
        val edit = Robolectric.buildActivity(AvatarUploadActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.btn_upload).visibility)
        edit.findViewById<View>(R.id.btn_upload).performClick()
        ShadowLooper.idleMainLooper()
        // The upload button opens a chooser dialog, and its select-photo option starts the album.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_select_photo).performClick()
        ShadowLooper.idleMainLooper()
        val toAlbum = started(edit)
        val album = Robolectric.buildActivity(AllPhotoActivity::class.java, toAlbum).setup().get()
        val grid = album.findViewById<RecyclerView>(R.id.rv_photo)
        // Two children, one per file, in Album's order.
        idleUntil("the album grid") { grid.childCount == 2 }

        grid.getChildAt(0).findViewById<View>(R.id.binder_photo).performClick()
        assertEquals("照片尺寸太小了，请换张清晰本人照片", ShadowToast.getTextOfLatestToast())
        // The 200 px photo is refused with a toast, and nothing further is started.
        assertNull(shadowOf(album).nextStartedActivityForResult)

        grid.getChildAt(1).findViewById<View>(R.id.binder_photo).performClick()
        // The large photo opens a confirmation gallery before it is returned.
        val toConfirm = started(album)
        val confirm = Robolectric.buildActivity(GalleryActivity3::class.java, toConfirm).setup().get()
        confirm.findViewById<View>(GR.id.btn_sure).performClick()
        // Results go back innermost first: the confirm result to the album, then the album's
        // result to the avatar screen, which then starts the crop.
        returnResult(confirm, album, toConfirm)
        returnResult(album, edit, toAlbum)
        val toCrop = started(edit)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, toCrop).setup().get()
        fun find(v: View): View? = if (v is TextView && v.text == "完成") v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The crop screen's done control is found by its text and pressed.
        find(crop.window.decorView)!!.performClick()
        // The crop result reaches the avatar screen, which compresses and uploads the image.
        returnResult(crop, edit, toCrop)

        // Waits until the account's avatar is no longer the default.
        idleUntil("the new avatar") { Accounts.byId(me)!!.avatar != Accounts.DEFAULT_AVATAR }
        val bytes = URL(Accounts.byId(me)!!.avatar).readBytes()
        val avatar = ImageIO.read(bytes.inputStream())
        // the crop keeps 2:3 within 1000 px (a PNG); Luban makes the JPEG that is uploaded
        assertEquals(listOf(667, 1000), listOf(avatar.width, avatar.height))
        // FF D8 is the JPEG start-of-image marker, so the uploaded file is a JPEG.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
    }

    @Test
    fun threePicturesPickedForAReportFromAVoiceCardAreUploadedAndTheirUrlsReachTheReport() {
        val author = login()
        // The author publishes one voice directly through the API, then another login becomes the
        // viewer.
        call { publishVoice("hi", "http://127.0.0.1/files/none.aac", 3) }
        val me = login()
        val detail = detail(voices(author).single())
        detail.findViewById<View>(R.id.binder_report_black).performClick()
        // The report option of the voice card's menu starts the report screen.
        tap("举报")
        val report = Robolectric.buildActivity(ReportActivity::class.java, started(detail)).setup().get()
        // Opens the report-type list, whose choice comes back as a result.
        report.findViewById<View>(R.id.reprot_rl).performClick()
        val toTypes = started(report)
        val types = Robolectric.buildActivity(ReportTypeActivity::class.java, toTypes).setup().get()
        val rows = types.findViewById<RecyclerView>(R.id.report_type_rv)
        idleUntil("the report types") { rows.childCount > 1 }
        // Type row 1 is chosen; the report later carries type "1".
        rows.getChildAt(1).findViewById<View>(R.id.binder_rootview).performClick()
        returnResult(types, report, toTypes)
        report.findViewById<TextView>(R.id.report_content).text = "骚扰"
        val cells = report.findViewById<RecyclerView>(R.id.photo_add_list)
        idleUntil("the add cell") { cells.childCount == 1 }
        // The only cell is the add cell, which starts the picture picker.
        cells.getChildAt(0).performClick()
        val toPicker = started(report)
        val files = (1..3).map { picture("report$it.jpg", 40, 40) }
        // Each pick is marked as already compressed, with its compress path set to the file
        // itself, so the file is uploaded unchanged.
        val picked = files.map { LocalMedia().apply { path = it.path; compressPath = it.path; isCompressed = true; mimeType = "image/jpeg" } }
        // Hands the three picks back as the picker's result without building the picker.
        shadowOf(report).receiveResult(toPicker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
        // The toolbar's right text sends the report.
        report.findViewById<View>(R.id.base_toolbar_right_tv).performClick()

        idleUntil("the report") { report.isFinishing }
        val sent = Settings.reports.single { it.userId == me }
        // The report targets the author's id, with the type chosen.
        assertEquals(listOf(author.toString(), "1"), listOf(sent.target.toString(), sent.type))
        // Every uploaded photo has exactly the bytes of the file picked, in order.
        assertEquals(files.map { it.readBytes().toList() }, sent.photos.map { URL(it).readBytes().toList() })
    }

    @Test
    fun onAVoiceCardAnotherUserBlacksTheAuthorAndTheAuthorDeletesIt() {
        val phone = newPhone()
        // Logging in again with this phone later returns to the same account.
        val author = login(phone)
        call { publishVoice("mine", "http://127.0.0.1/files/none.aac", 4) }
        val voice = voices(author).single()
        val other = login()
        detail(voice).findViewById<View>(R.id.binder_report_black).performClick()
        // Blacklist from the card's menu; sure then confirms the dialog.
        tap("拉黑")
        sure()
        idleUntil("the black list") { author in Settings.blacked(other) }

        // Back as the author. The account tab's profile load below is what lets the card offer
        // deletion.
        login(phone)
        UserRequestViewModel().run { nextValue(user) { getUserInfo() } } // my profile, as the account tab loads it
        val mine = detail(voice)
        mine.findViewById<View>(R.id.binder_report_black).performClick()
        tap("删除")
        sure()
        // A null play count means the voice no longer exists in the backend.
        idleUntil("the deletion") { Voices.plays(voice.voice_id) == null && ShadowToast.getTextOfLatestToast() == "删除成功" }
        // One more second of looper time, after which the detail screen has finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(mine.isFinishing)
    }
}
