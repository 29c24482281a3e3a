/*
 * Runs a front-camera screen that records a short video clip with CameraX and then opens a preview
 * of the saved file. onCreate sets the layout and calls initView, which registers listeners,
 * creates the single-thread executor and output directory, and posts to the view finder so the UI
 * text, click listeners and camera binding run after the view is laid out. onStart binds the
 * camera again on later starts once a display is present. bindCameraUseCases builds a preview and
 * a video-capture use case, and initCamera binds them to this activity's lifecycle. A record click
 * starts recording into a timestamped file, locks the controls, counts down on the main thread and
 * then stops; the save callback unlocks the controls and opens PreviewVideoActivity.
 */
package com.torlaren.lettercircle.util.camera

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.VideoCapture
import androidx.camera.core.impl.VideoCaptureConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.util.FileUtils
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.util.cloud.FileSuffix
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("RestrictedApi")
class CameraXActivity2 : AppCompatActivity(), View.OnClickListener {
    companion object {
        private const val TAG = "CameraXActivity"
        private const val EMPTY_PREFIX = ""
        private const val FILE_EXTENSION = ".jpg"
        private const val EMPTY_SUFFIX = ""
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        /**
         * Uses prefix as a SimpleDateFormat pattern, not as literal text, so the file name is the
         * current time formatted by that pattern, followed by suffix and placed inside the given
         * directory.
         */
        private fun createOutputFile(file: File, prefix: String, suffix: String): File {
            val dateFormat = SimpleDateFormat(prefix, Locale.US)
            return File(file, dateFormat.format(System.currentTimeMillis()) + suffix)
        }
    }

    private lateinit var outputDirectory: File
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    private lateinit var cameraExecutor: ExecutorService
    /**
     * The camera selector in bindCameraUseCases requires this lens, so binding fails (and is only
     * logged) on a device without a front camera.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT
    private var mFlashMode = ImageCapture.FLASH_MODE_AUTO
    private lateinit var broadcastManager: LocalBroadcastManager
    /**
     * Guards record against a second start; it is set in record and cleared when the save callback
     * or releaseView runs.
     */
    private var mIsRecording = false
    /**
     * Picks which set of title, button and tip strings updateCameraUi shows, and whether the face
     * overlay is visible.
     */
    private var mCameraModel = CaptureMode.VIDEO
    private var isRefreshPreview = true
    /**
     * Lazy, so the system service is looked up on first use, which is the registerDisplayListener
     * call in initView.
     */
    private val displayManagerDelegate = lazy { getSystemService(DISPLAY_SERVICE) as DisplayManager }
    private val displayManager by displayManagerDelegate
    private val volumeDownReceiver: KeyEventReceiver = KeyEventReceiver()
    private val displayListener: DisplayChangeListener = DisplayChangeListener()


    /**
     * 录制
     */
    private fun record() {
        // Until the camera binding has set up videoCapture there is nothing to record with.
        if (mIsRecording || videoCapture == null) {
            return
        }
        // Set before recording starts, so a second click during the countdown returns at the guard
        // above.
        mIsRecording = true
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = EMPTY_SUFFIX
        // Names the file with the date pattern plus the video suffix; two recordings started
        // within the same second would get the same name.
        val file = createOutputFile(outputDirectory, "yyyyMMdd_HHmmss", FileSuffix.VIDEO_SUFFIX)
        recordVideo(file)
        // The countdown runs on the main thread alongside the recording; recordStop is called when
        // it ends, regardless of whether the file has been saved yet, and the save callback in
        // recordVideo then finishes the flow.
        GlobalScope.launch(Dispatchers.Main) {
            downTime()
            //time end
            recordStop()
        }
    }

    /**
     * 初始化一些view
     */
    private fun initView() {
        // Registering with a null handler delivers display events on the calling thread's looper;
        // the listener is removed again in release.
        displayManager.registerDisplayListener(displayListener, null)
        broadcastManager = LocalBroadcastManager.getInstance(this)

        // Set up the intent filter for key event broadcasts
        val filter = IntentFilter().apply { addAction("key_event_action") }
        // Receives local broadcasts with the "key_event_action" action; the receiver is
        // unregistered in release, so initView and release must run as a pair.
        broadcastManager.registerReceiver(volumeDownReceiver, filter)

        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Determine the output directory
        outputDirectory = FileUtils.getOutputDirectory(this)

        val viewFinder = findViewById<PreviewView>(R.id.view_finder)
        // Posting defers work that reads viewFinder.display until the view has been attached;
        // bindCameraUseCases calls display.getMetrics and would fail on a null display.
        viewFinder.post {
            updateCameraUi()
            bindListener()
            bindCameraUseCases()
        }
    }

    /**
     * 停止录制
     */
    private fun recordStop() {
        // Ends the recording started in recordVideo; the saved or failed result arrives later
        // through that call's callback, not here.
        videoCapture?.stopRecording()
        Log.e(TAG, "recordStop")
    }

    /**
     * 释放
     */
    private fun release() {
        // Stops the executor that startRecording delivers its callbacks on; it runs after
        // super.onDestroy.
        cameraExecutor.shutdown()

        // Unregister the broadcast receivers and listeners
        broadcastManager.unregisterReceiver(volumeDownReceiver)
        displayManager.unregisterDisplayListener(displayListener)
    }

    private fun releaseView() {
        // The coroutine switches to the main thread because it touches views and is launched from
        // callback code.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                // Clears the flag together with re-enabling the record button and showing the back
                // button, undoing lockdView.
                mIsRecording = false
                val btnRecord = findViewById<Button>(R.id.btn_record)
                btnRecord.isClickable = true
                val btnBack = findViewById<ImageView>(R.id.btn_back)
                btnBack.visibility = View.VISIBLE
            }
        }
    }

    private fun updateCameraUi() {
        //视频模式
        if (mCameraModel == CaptureMode.VIDEO) {
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.text = resources.getText(R.string.record_video_title)

            val btnRecord = findViewById<Button>(R.id.btn_record)
            btnRecord.text = resources.getText(R.string.record_video_start)

            val tvTip = findViewById<TextView>(R.id.title_tip)
            tvTip.text = resources.getText(R.string.record_video_tip)

            val ivFaceBroad = findViewById<ImageView>(R.id.bg_face_broad)
            ivFaceBroad.visibility = View.VISIBLE
        } else {//拍照模式
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.text = resources.getText(R.string.record_img_title)

            val btnRecord = findViewById<Button>(R.id.btn_record)
            btnRecord.text = resources.getText(R.string.record_image_start)

            val tvTip = findViewById<TextView>(R.id.title_tip)
            tvTip.text = resources.getText(R.string.record_img_tip)

            val ivFaceBroad = findViewById<ImageView>(R.id.bg_face_broad)
            ivFaceBroad.visibility = View.GONE
        }
    }

    /**
     * Matches the clicked view by reference against the two views that bindListener registered
     * this activity on.
     */
    override fun onClick(view: View?) {
        val btnBack = findViewById<ImageView>(R.id.btn_back)
        val btnRecord = findViewById<Button>(R.id.btn_record)
        when (view) {
            btnBack -> back()
            btnRecord -> record()
        }
    }

    /**
     * Listener for key event broadcasts sent via [LocalBroadcastManager]
     */
    private class KeyEventReceiver : BroadcastReceiver() {
        /**
         * Reads the key code sent under "key_event_extra", with KEYCODE_UNKNOWN when the extra is
         * absent.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("key_event_extra", KeyEvent.KEYCODE_UNKNOWN)) {
            }
        }
    }

    /**
     * 设备显示旋转、屏幕配置更改之类的
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only the camera UI text and overlay are refreshed here; the camera use cases are not
        // rebound.
        super.onConfigurationChanged(newConfig)
        // Redraw the camera UI controls
        updateCameraUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this activity is visible, so a recording is not cut off by the
        // screen timing out.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.act_camerax2)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For the back key, super.onKeyDown is skipped and false is returned; leaving the screen
        // goes through the back button, whose click calls finish. Every other key gets the default
        // handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.onKeyDown(keyCode, event)

    }

    /**
     * 回到前台操作
     */
    override fun onStart() {
        super.onStart()
        val viewFinder = findViewById<PreviewView>(R.id.view_finder)
        // On the first start the view finder is usually not attached yet, so this returns and the
        // post in initView does the first bind; later starts rebind here.
        if (viewFinder.display == null) {
            return
        }
        bindCameraUseCases()
    }

    /**
     * 点击返回按钮
     */
    private fun back() {
        finish()
    }

    /**
     * 绑定一些事件点击等操作
     */
    private fun bindListener() {
        val btnBack = findViewById<ImageView>(R.id.btn_back)
        val btnRecord = findViewById<Button>(R.id.btn_record)
        btnBack.setOnClickListener(this)
        btnRecord.setOnClickListener(this)
    }

    /**
     * 绑定摄像头的用例
     */
    private fun bindCameraUseCases() {
        // Get screen metrics used to setup camera for full screen resolution
        val metrics = DisplayMetrics().also { findViewById<PreviewView>(R.id.view_finder).display.getMetrics(it) }
        // Example: a 1080 x 1920 display gives about 1.78, which is nearest to 16:9, so RATIO_16_9
        // is requested.
        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
        val rotation = findViewById<PreviewView>(R.id.view_finder).display.rotation

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // The listener below runs on the main executor after the provider future has finished, so
        // get() returns without waiting.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(Runnable {
            // CameraProvider
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            preview = Preview.Builder()
                    // We request aspect ratio but no resolution
                    .setTargetAspectRatio(screenAspectRatio)
                    // Set initial target rotation
                    .setTargetRotation(rotation)
                    .build()

            //视频
            videoCapture = VideoCaptureConfig.Builder().apply {
                setTargetAspectRatio(screenAspectRatio)
                setTargetRotation(rotation)
            }.build()
            // videoCapture was assigned just above in the same main-thread runnable, so it is
            // non-null at this point.
            initCamera(cameraProvider, cameraSelector, videoCapture!!)

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * The preview field is always bound in addition to whatever use cases are passed in.
     */
    private fun initCamera(cameraProvider: ProcessCameraProvider, cameraSelector: CameraSelector, vararg useCase: UseCase) {

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()
        // Any binding error is logged and swallowed; camera keeps its earlier value and the view
        // finder gets no new surface provider.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, *useCase)
            // Attach the viewfinder's surface provider to preview use case
            camera?.let {
                // Fill-center scaling crops the preview to fill the view instead of letterboxing
                // it.
                findViewById<PreviewView>(R.id.view_finder).scaleType = PreviewView.ScaleType.FILL_CENTER
                findViewById<PreviewView>(R.id.view_finder).preferredImplementationMode = PreviewView.ImplementationMode.TEXTURE_VIEW
                // The surface provider is built from the bound camera's info and only attached
                // after binding has succeeded.
                preview?.setSurfaceProvider(findViewById<PreviewView>(R.id.view_finder).createSurfaceProvider(it.cameraInfo))
            }
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * Opposite of releaseView: the record button stops accepting clicks and the back button is
     * hidden while recording.
     */
    private fun lockdView() {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                val btnRecord = findViewById<Button>(R.id.btn_record)
                btnRecord.isClickable = false
                val btnBack = findViewById<ImageView>(R.id.btn_back)
                btnBack.visibility = View.GONE
            }
        }
    }

    private fun recordVideo(file: File?) {
        // A null file is only logged; nothing is started, so mIsRecording stays true.
        if (file == null) {
            Log.e(TAG, "recordVideo error =======>file is null")
        }
        file?.let {
            lockdView()
            // Callbacks arrive on cameraExecutor, a background thread, which is why each one
            // switches to the main thread before touching views.
            videoCapture?.startRecording(file, cameraExecutor, object : VideoCapture.OnVideoSavedCallback {
                override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        Log.e(TAG, "recordVideo error  =======>message:$message")
                        val btnRecord = findViewById<Button>(R.id.btn_record)
                        btnRecord.setText(R.string.record_video_start)
                        releaseView()
                    }
                }

                override fun onVideoSaved(file: File) {
                    GlobalScope.launch(Dispatchers.Main) {
                        Log.e(TAG, "recordVideo success =======>file path:" + file.absolutePath)
                        val btnRecord = findViewById<Button>(R.id.btn_record)
                        btnRecord.setText(R.string.record_video_start)
                        releaseView()
                        // Set directly because releaseView only clears the flag later, in a
                        // coroutine it launches itself.
                        mIsRecording = false
                        PreviewVideoActivity.start(this@CameraXActivity2, file.absolutePath)
                    }
                }
            })
        }
    }


    /**
     * Counts 5 down to 0 inclusive, six steps one second apart, so recordStop is reached after
     * about six seconds; each step puts the current number into the record_video_ing string.
     */
    private suspend fun downTime() {
        for (i in 5 downTo 0) {
            val btnRecord = findViewById<Button>(R.id.btn_record)
            btnRecord.text = String.format(resources.getString(R.string.record_video_ing), i)
            delay(1000L)
        }
    }

    /** Display listener; it takes no action on display events. */
    private class DisplayChangeListener : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
    }

    /**
     *  Detecting the most suitable ratio for dimensions provided in @params by counting absolute
     *  of preview ratio to one of the provided values.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // Taking the larger side over the smaller makes the ratio independent of orientation, e.g.
        // 1440 x 1080 and 1080 x 1440 both give 1.33, which selects 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // Ties go to 4:3; a zero side makes the ratio infinite, both distances are then infinite
        // and equal, and 4:3 is returned.
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

}
