package com.torlaren.lettercircle.ui.media

import android.Manifest
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.permission.PermissionGroups
import backend.Accounts
import backend.BackendServer
import backend.Voices
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.oblelia.store.R as GR
import androidx.viewpager.widget.ViewPager
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.libs.kit.gallery.GalleryActivity2
import com.torlaren.lettercircle.api.ResultCallback
import com.torlaren.lettercircle.model.VoiceBean
import com.torlaren.lettercircle.net.ApiCallBack
import com.torlaren.lettercircle.net.ApiManager
import com.torlaren.lettercircle.ui.activity.VoiceDetailActivity
import com.torlaren.lettercircle.ui.activity.VoiceRecordActivity
import com.torlaren.lettercircle.ui.viewmodels.nextValue
import com.torlaren.lettercircle.ui.viewmodels.request.LoginViewModel
import io.reactivex.ObservableTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** The media jobs from their screens; VoiceRecordActivity and VoiceDetailActivity have no entry in the app, so they start directly. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {

    @Before
    fun start() {
        BackendServer.start()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, *PermissionGroups.getAudioStoragePermissions())
    }

    private fun login(): Int {
        val phone = "135" + Random.nextInt(10000000, 99999999)
        val vm = LoginViewModel()
        nextValue(vm.getSendSmsCodeLiveData()) { vm.sendSmsCode(phone, "login") }
        return nextValue(vm.getLoginLiveData()) { vm.loginBySmsCode(phone, Accounts.sentCode(phone)!!) }!!.user_id
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        assertTrue("timed out", condition())
    }

    private fun call(request: ApiManager.(ResultCallback) -> Unit): BaseResponse<Any>? {
        var heard: BaseResponse<Any>? = null
        var done = false
        val callback = object : ApiCallBack {
            override fun success(code: Int, data: BaseResponse<Any>?) { heard = data; done = true }
            override fun special(code: Int, data: BaseResponse<Any>?) { done = true }
            override fun error(code: Int, error: String?) { done = true }
        }
        ApiManager.getInstance().bind(ObservableTransformer { it }, callback).request(callback)
        idleUntil { done }
        return heard
    }

    @Test
    fun aRecordedVoiceIsPublishedAndListedAndPlayingItRaisesItsCount() {
        val me = login()
        val record = Robolectric.buildActivity(VoiceRecordActivity::class.java).setup().get()
        record.findViewById<View>(R.id.voice_recond_progress).performClick()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        record.findViewById<View>(R.id.voice_recond_progress).performClick()
        assertEquals("录制完成", record.findViewById<TextView>(R.id.voice_state).text.toString())
        record.findViewById<View>(R.id.voice_recond_sure).performClick()
        record.findViewById<TextView>(R.id.voice_release_content).text = "hello there"
        record.findViewById<View>(R.id.base_toolbar_right_tv).performClick()
        idleUntil { record.isFinishing }

        @Suppress("UNCHECKED_CAST")
        val voice = (call { requestVoiceList(1, me.toString(), null, null) }!!.data as List<VoiceBean>).single()
        assertEquals("hello there", voice.content)
        assertTrue(voice.voice_time >= 5 && voice.voice_url.startsWith("http"))

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(voice.voice_url)),
            ShadowMediaPlayer.MediaInfo(6000, 0))
        val detail = Robolectric.buildActivity(VoiceDetailActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), VoiceDetailActivity::class.java).putExtra(
                VoiceDetailActivity.getBundleKey(), android.os.Bundle().apply { putSerializable(VoiceDetailActivity.getDataKey(), voice) })
        ).setup().get()
        detail.findViewById<View>(R.id.voice_play_rootview).performClick()
        idleUntil { Voices.plays(voice.voice_id) == 1 }
    }

    @Test
    fun theGalleryOpensAtTheTappedPhoto() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        PageHelper.openGalleryPage(host, 1, arrayListOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg"))
        val gallery = Robolectric.buildActivity(GalleryActivity2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(1, gallery.findViewById<ViewPager>(GR.id.gallery_viewPager).currentItem)
        assertEquals("2/3", gallery.findViewById<TextView>(GR.id.gallery_pager).text.toString())
    }
}
