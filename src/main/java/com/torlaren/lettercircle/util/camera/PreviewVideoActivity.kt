/*
 * Plays a recorded video and, when the user taps finish, turns it into a face authentication
 * submission. start passes the video path as an intent extra, and initData plays it and wires the
 * buttons. The finish tap saves three frames to the cache and uploads them with the video through
 * BucketViewModel. When the upload succeeds, the collected URLs are submitted through
 * AuthRequestViewModel, and FaceAuthResultActivity shows the outcome.
 */
package com.torlaren.lettercircle.util.camera

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.annotations.LayoutTitle
import app.common.lib.util.VideoUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.RequestHelper
import com.torlaren.lettercircle.ui.activity.FaceAuthResultActivity
import com.torlaren.lettercircle.ui.viewmodels.bucket.BucketViewModel
import com.torlaren.lettercircle.ui.viewmodels.request.AuthRequestViewModel
import com.torlaren.lettercircle.util.cloud.BucketFile
import com.torlaren.libs.base.BaseViewXActivity
import com.spx.library.player.VideoPlayerOfExoPlayer
import java.lang.ref.WeakReference

@LayoutTitle(layoutId = R.layout.activity_preview_video)
class PreviewVideoActivity : BaseViewXActivity() {
    //中控view-model
    private val authRequestViewModel: AuthRequestViewModel by viewModels()
    private val bucketRequestViewModel: BucketViewModel by viewModels()
    //视频播放器
    private lateinit var videoPlayer: VideoPlayerOfExoPlayer

    private var previewUrl = ""

    //视频网络地址
    private var videoCoverUrl = ""

    //视频帧图地址
    private var videoCoverList = mutableListOf<String>()
    /**
     * LiveData delivers these on the main thread. When uploadSuccessLiveData fires, submitFaceAuth
     * sends whatever videoCoverUrl and videoCoverList hold at that moment.
     */
    override fun initViewModels() {
        super.initViewModels()
        bucketRequestViewModel.uploadIdentityVideoCoverLiveData.observe(this) {
            // One entry per uploaded cover frame. The list is cleared on each finish tap before
            // uploading starts.
            videoCoverList.add(it.url)
        }
        // Keeps the URL returned for the video itself, which becomes the first argument of
        // submitFaceAuth.
        bucketRequestViewModel.uploadIdentityVideoLiveData.observe(this) {
            videoCoverUrl = it.url
        }
        bucketRequestViewModel.uploadSuccessLiveData.observe(this) {
            authRequestViewModel.submitFaceAuth(videoCoverUrl, videoCoverList)
        }
        bucketRequestViewModel.uploadFailLiveData.observe(this) {
            dismissLoading()
            FaceAuthResultActivity.openPage(this, false, "认证提交失败")
        }
        authRequestViewModel.authSuccessLiveData.observe(this) {
            Log.e(tag, "认证成功")
        }
        // The first callback opens the success page without calling dismissLoading. The other two
        // dismiss the loading indicator and open the failure page with the request's flagString.
        RequestHelper.observeRequest(authRequestViewModel, this, {
            FaceAuthResultActivity.openPage(this, true, it.flagString)
        }, {
            dismissLoading()
            FaceAuthResultActivity.openPage(this, false, it.flagString)
        }, {
            dismissLoading()
            FaceAuthResultActivity.openPage(this, false, it.flagString)
        })
    }

    override fun initData() {
        // Falls back to an empty string when the extra is missing, so previewUrl is never null.
        previewUrl = intent?.getStringExtra(EXTRA_VIDEO_PATH) ?: ""
        findViewById<TextView>(R.id.btn_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btn_finish).setOnClickListener {
            showLoading()
            videoCoverList.clear()
            // Takes three frames from the same video at positions 0, 1000 and 2000. Their array
            // indices 0 to 2 become part of each file name below.
            val firstBitmap = VideoUtil.getVideoFrame(previewUrl, 0)
            val bitmaps = arrayOf(
                firstBitmap,
                VideoUtil.getVideoFrame(previewUrl, 1000),
                VideoUtil.getVideoFrame(previewUrl, 2000)
            )
            val mList = mutableListOf<String>()
            bitmaps.forEachIndexed { index, it ->
                // Each frame goes into the cache directory under packName, its index, then suffix.
                val coverFile = VideoUtil.saveBitmapFile(
                    it,
                    cacheDir,
                    BucketFile.BucketIdentityVIDEOCOVER().packName + index + BucketFile.BucketIdentityVIDEOCOVER().suffix
                )
                mList.add(coverFile.absolutePath)
            }
            // Passes the frame paths in array order, with the local video path as a separate
            // argument.
            bucketRequestViewModel.uploadIdentityVideoProxy(mList, previewUrl)
        }
        findViewById<ImageView>(R.id.btn_play).setOnClickListener {

        }

        videoPlayer = VideoPlayerOfExoPlayer(findViewById(R.id.player_view_exo))
        // Reads the extra again without a default, so the player is set up only when a path was
        // passed.
        val video = intent.getStringExtra(EXTRA_VIDEO_PATH)
        video?.let {
            if (videoPlayer.isPlaying) {
                videoPlayer.stopPlayer()
            }
            videoPlayer.setupPlayer(this, it)
            videoPlayer.startPlayer()
        }
    }

    override fun onDestroy() {
        // isInitialized guards the lateinit player. The extra check matches the condition under
        // which initData started playback.
        if (::videoPlayer.isInitialized && intent?.getStringExtra(EXTRA_VIDEO_PATH) != null) {
            videoPlayer.stopPlayer()
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_PATH = "previewvideo"
        private var tag = PreviewVideoActivity::class.java.simpleName
        /**
         * Held weakly, so this static field does not keep the launching activity alive.
         */
        private var activityRef: WeakReference<AppCompatActivity>? = null

        /**
         * With a null url, initData skips player setup and previewUrl stays empty.
         */
        fun start(mContext: AppCompatActivity, url: String?) {
            val intent = Intent(mContext, PreviewVideoActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_PATH, url)
            mContext.startActivity(intent)
            activityRef = WeakReference(mContext)
        }
    }
}
