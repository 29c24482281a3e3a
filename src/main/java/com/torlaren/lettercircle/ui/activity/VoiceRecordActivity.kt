/*
 * Records a spoken clip, lets the user replay it, and then uploads and publishes it together with
 * a typed text counted against 200 characters. Taps on the progress view go through voiceRecorend,
 * which moves mState from STATE_STOP to STATE_RECORD to STATE_PLAY. The timer counts recorded
 * seconds into mSeconds, and timer2 counts down a preview. Confirming the recording switches to a
 * second playback panel and reveals the toolbar publish button. Publishing uploads the file at
 * mVoiceUrl through CosHelper, whose success callback sends publishVoice, and the request result
 * arrives in success, error or special.
 */
package com.torlaren.lettercircle.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View

import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.model.MnoEvent
import com.torlaren.lettercircle.permission.PermissionLimitManager
import com.torlaren.lettercircle.ui.dialog.ConfirmDialog
import com.torlaren.lettercircle.ui.dialog.ConfirmListener
import com.torlaren.lettercircle.ui.dialog.LoadProgressDialog
import com.torlaren.lettercircle.util.cloud.CosHelper
import com.torlaren.lettercircle.util.cloud.CosHelperCallback
import com.torlaren.libs.base.BaseViewActivity
import com.torlaren.libs.kit.record.VoiceRecordManager
import com.torlaren.libs.widget.IEditText
import com.torlaren.libs.widget.VoicePlayProgress
import com.torlaren.libs.widget.VoiceRecondProgress

import app.common.util.LogUtils

import kotlinx.android.synthetic.main.activity_voice_record.*

import org.greenrobot.eventbus.EventBus

import java.io.File

class VoiceRecordActivity : BaseViewActivity(), View.OnClickListener {
    /**
     * Drives voiceRecorend: STATE_STOP starts a recording, STATE_RECORD ends it and STATE_PLAY
     * toggles the preview. It changes only in startRecorend, recorendError, recorendFinish,
     * timer's onFinish and the two delete dialogs.
     */
    private var mState: Int = VoiceRecondProgress.STATE_STOP
    /**
     * Holds the path returned by startRecord. It is what playVoice plays and what the publish
     * button uploads. Null or empty means there is nothing to publish.
     */
    private var mVoiceUrl: String? = null
    /**
     * True while the preview started by startPlay on the recording panel runs. finishPlay resets
     * it, and voiceRecorend reads it to choose between startPlay and cancelPlay.
     */
    private var isPlaying = false
    /**
     * 是否点击了播放
     */
    private var isPlay = false


    override fun getLayoutId(): Int {
        return R.layout.activity_voice_record
    }

    override fun initData() {

        // Upload results arrive here. A successful upload is followed by a publish request whose
        // outcome comes back through success, error or special below.
        CosHelper.instance.initCosService(object : CosHelperCallback {
            override fun onDownloadSucceeded() {

            }

            override fun onDownloadFailed() {

            }

            override fun onUploadSucceeded(url: String, type: Int) {
                // Publishes the uploaded url together with the typed text and the recorded length
                // in seconds.
                apiRequester().publishVoice(voice_release_content.getInputResult(), url, mSeconds)
            }

            // On failure the progress dialog shown by the publish button is dismissed, so the user
            // can press publish again.
            override fun onUploadFailed() {
                showToast("上传录音失败")
                LoadProgressDialog.getInstance().dismissDialog()
            }
        }, this)

        voice_release_content.setChangedListener(object : IEditText.OnChangedListener {
            override fun onTextChanged(text: String, length: Int) {
                // Shows the characters left of 200, e.g. 150 typed characters show 50/200.
                voice_release_number.text = "${200 - text.length}/200"
            }
        })
    }

    /**
     * Counts down the preview playback. startPlay builds a new instance each time, so it stays
     * null until the first preview.
     */
    private var timer2: CountDownTimer? = null
    private var mSeconds = 0

    /**
     * Recording clock: each tick adds one to mSeconds and refreshes the display. After 61 seconds,
     * onFinish forces the RECORD branch of voiceRecorend, which ends the recording because
     * mSeconds is then at least 5.
     */
    private val timer: CountDownTimer = object : CountDownTimer(1000 * 60 + 1000, 1000) {
        override fun onFinish() {
            mState = VoiceRecondProgress.STATE_RECORD
            voiceRecorend()
        }

        override fun onTick(millisUntilFinished: Long) {
            getTime(++mSeconds)
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            voice_recond_progress -> {
                // Every tap on the progress view, not only the first, passes the voice and
                // recording permission check before voiceRecorend runs.
                PermissionLimitManager.checkVoiceAndRecord(
                    this@VoiceRecordActivity,
                    { voiceRecorend() })
            }
            voice_recond_delete -> {//删除录制音频
                ConfirmDialog().
                    setContent(
                        "删除",
                        "确定要删除语音吗",
                        object : ConfirmListener {
                            override fun onConfirm() {
                                mVoiceUrl = ""
                                mState = VoiceRecondProgress.STATE_STOP
                                mSeconds = 0
                                getTime(mSeconds)
                                voice_state.text = "点击录制"
                                VoiceRecordManager.getInstance().stopVoice()
                                timer2?.cancel()
                                voice_recond_progress.resetProgress()
                                isPlaying = false
                                voice_recond_progress.setCurrentState(mState)
                                voice_recond_delete.visibility = View.GONE
                                voice_recond_sure.visibility = View.GONE
                                deleteFile()
                            }
                        }
                    ).showDialog(this@VoiceRecordActivity)
            }
            voice_recond_sure -> {//确定上传
                // Switches from the recording panel to the playback panel and stops any running
                // preview. It also reveals the publish button, which prepareData hides until this
                // point.
                voice_play_rootview.visibility = View.VISIBLE
                voice_voice_rootview.visibility = View.INVISIBLE
                voice_play_time.text = "${mSeconds}s"
                timer2?.cancel()
                isPlaying = false
                VoiceRecordManager.getInstance().stopVoice()
                base_toolbar_right_tv.visibility = View.VISIBLE

            }
            voice_play_view -> {//播放录制好的音频
                // isPlay flips after each tap. When playback ends by itself, the completion
                // listener in voicePlay sets it back to false, so the next tap plays again.
                if (isPlay) {
                    stopPlay()
                } else {
                    voicePlay()
                }
                isPlay = !isPlay
            }

            voice_play_delete -> {//删除播放音频

                ConfirmDialog().
                    setContent(
                        "删除",
                        "确定要删除语音吗",
                        object : ConfirmListener {
                            override fun onConfirm() {
                                // Besides the reset done by the other delete dialog, this one also
                                // returns to the recording panel, clears isPlay and hides the
                                // publish button again.
                                voice_play_rootview.visibility = View.INVISIBLE
                                mVoiceUrl = ""
                                voice_voice_rootview.visibility = View.VISIBLE
                                mState = VoiceRecondProgress.STATE_STOP
                                mSeconds = 0
                                getTime(mSeconds)
                                voice_state.text = "点击录制"
                                VoiceRecordManager.getInstance().stopVoice()
                                isPlay = false
                                voice_recond_progress.resetProgress()
                                voice_recond_progress.setCurrentState(mState)
                                voice_recond_delete.visibility = View.GONE
                                voice_recond_sure.visibility = View.GONE
                                deleteFile()
                                base_toolbar_right_tv.visibility = View.GONE
                            }
                        }
                    ).showDialog(this@VoiceRecordActivity)

            }

            base_toolbar_back -> {
                logoutRecord()
            }

        }

    }

    /**
     * Both the toolbar back button and the hardware back key end here, and the activity finishes
     * only if the user confirms.
     */
    private fun logoutRecord() {
        ConfirmDialog().
            setContent(
                "确定要退出吗",
                "还没有保存，确定要退出吗",
                object : ConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }
                }
            ).showDialog(this@VoiceRecordActivity)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so no tick touches views after destroy. stopRecord is called
        // only while a recording is in progress.
        timer.cancel()
        timer2?.cancel()
        if (mState == VoiceRecondProgress.STATE_RECORD) {
            VoiceRecordManager.getInstance().stopRecord()
        }
        VoiceRecordManager.getInstance().stopVoice()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logoutRecord()
            // super is skipped, so the default back handling in onKeyDown does not run and leaving
            // depends on the dialog.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * mSeconds is reset before timer.start so the clock counts this recording from zero.
     */
    private fun startRecorend() {
        mState = VoiceRecondProgress.STATE_RECORD
        mSeconds = 0
        timer.start()
        mVoiceUrl = VoiceRecordManager.getInstance().startRecord()
        LogUtils.error("语音录制的地址${mVoiceUrl}")

        voice_state.text = "录制中"
        voice_recond_progress.setCurrentProgress(60)
        voice_recond_progress.setCurrentState(mState)

    }

    private fun voiceRecorend() {//录制过程中点击

        if (mState == VoiceRecondProgress.STATE_STOP) {
            startRecorend()
        } else if (mState == VoiceRecondProgress.STATE_RECORD) {
            // Recordings under 5 seconds are discarded. For example, stopping at mSeconds 3
            // deletes the file and returns to STOP, while 5 or more moves to PLAY.
            if (mSeconds < 5) {
                recorendError()
            } else recorendFinish()
        } else if (mState == VoiceRecondProgress.STATE_PLAY) {
            if (!isPlaying) {
                startPlay()
            } else {
                cancelPlay()
            }

        }
    }

    private fun cancelPlay() {
        timer2?.cancel()
        finishPlay()

    }

    private fun recorendError() {
        mState = VoiceRecondProgress.STATE_STOP
        timer.cancel()
        mSeconds = 0
        getTime(0)
        voice_state.text = "点击录制"
        VoiceRecordManager.getInstance().stopRecord()
        deleteFile()
        mVoiceUrl = ""
        voice_recond_progress.resetProgress()
        voice_recond_progress.setCurrentState(mState)

        showToast("语音少于5秒,请重新录制")

    }

    /**
     * 录制结束时候，按钮的状态改变
     */

    private fun recorendFinish() {
        // Moving to STATE_PLAY makes the next tap on the progress view preview the clip, and the
        // clock keeps showing the final length.
        mState = VoiceRecondProgress.STATE_PLAY
        timer.cancel()
        timer2?.cancel()
        getTime(mSeconds)
        LogUtils.error("录制完成：=$mVoiceUrl")
        VoiceRecordManager.getInstance().stopRecord()
        voice_state.text = "录制完成"

        voice_recond_delete.visibility = View.VISIBLE
        voice_recond_sure.visibility = View.VISIBLE
        voice_recond_progress.resetProgress()
        voice_recond_progress.setCurrentState(mState)

    }

    /**
     * 播放录制好的音频
     */
    private fun voicePlay() {
        VoiceRecordManager.getInstance().playVoice(mVoiceUrl,
            MediaPlayer.OnCompletionListener {
                // Runs when playback finishes by itself. It resets the play view and isPlay so the
                // toggle in onClick matches.
                voice_play_view.reset()
                VoiceRecordManager.getInstance().stopVoice()
                isPlay = false
            },
            voice_play_view
        )
    }

    /**
     * 播放录音
     */
    private fun startPlay() {
        LogUtils.error("播放：=$mVoiceUrl")
        VoiceRecordManager.getInstance().playVoice(mVoiceUrl)

        voice_recond_progress.resetProgress()
        voice_recond_progress.setCurrentProgress(mSeconds)
        // The widget is put in its recording look while the clip plays, although mState stays
        // STATE_PLAY; finishPlay switches the widget back.
        voice_recond_progress.setCurrentState(VoiceRecondProgress.STATE_RECORD)
        timer2?.cancel()
        // Runs one second longer than the clip. For example, mSeconds 8 gives 9000 ms; each tick
        // shows the remaining whole seconds, and finishPlay then restores 00:08.
        timer2 = object : CountDownTimer((1000 * mSeconds + 1000).toLong(), 1000) {
            override fun onFinish() {
                finishPlay()
            }

            override fun onTick(millisUntilFinished: Long) {
                LogUtils.error("时间$millisUntilFinished")
                getTime((millisUntilFinished / 1000).toInt())

            }
        }
        timer2?.start()

        isPlaying = true
    }

    private fun stopPlay() {
        VoiceRecordManager.getInstance().stopVoice(voice_play_view)


    }

    /**
     * 取消播放录音
     */
    private fun finishPlay() {
        voice_recond_progress.setCurrentState(VoiceRecondProgress.STATE_PLAY)
        VoiceRecordManager.getInstance().stopVoice()
        getTime(mSeconds)
        isPlaying = false
    }

    private fun deleteFile() {
        // A null or empty path means there is no file to remove. A failed delete is not reported
        // beyond the printed stack trace.
        if (mVoiceUrl == null || mVoiceUrl!!.isEmpty()) {
            return
        }
        try {
            val file = File(mVoiceUrl)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getTime(time: Int) {
        // Formats seconds as mm:ss with a leading zero below ten, e.g. 75 gives 01:15 and 5 gives
        // 00:05.
        val minute = time / 60
        val second = time % 60
        var minuteStr = minute / 10
        var secondStr = second / 10
        val minuteFinal = if ((minuteStr != 0)) "$minute" else "0$minute"
        val secondFinal = if ((secondStr != 0)) "$second" else "0$second"
        this.voice_time.text = "$minuteFinal:$secondFinal"
    }

    /**
     * The toolbar back button is wired in prepareData instead, and all these clicks arrive in
     * onClick.
     */
    override fun initLinester() {
        super.initLinester()
        voice_recond_delete.setOnClickListener(this)
        voice_recond_sure.setOnClickListener(this)
        voice_recond_progress.setOnClickListener(this@VoiceRecordActivity)
        voice_play_view.setOnClickListener(this@VoiceRecordActivity)
        voice_play_delete.setOnClickListener(this@VoiceRecordActivity)

    }

    override fun error(code: Int, error: String?) {
        super.error(code, error)
        // Whatever the publish request returns, the progress dialog is dismissed; only success
        // leaves the activity.
        LoadProgressDialog.getInstance().dismissDialog()
    }

    override fun special(code: Int, data: BaseResponse<Any>?) {
        super.special(code, data)
        LoadProgressDialog.getInstance().dismissDialog()
    }

    override fun success(code: Int, data: BaseResponse<Any>?) {
        super.success(code, data)
        showToast("上传成功")
        // Posts REFRESH_VOICE on the default EventBus, so any subscriber to MnoEvent learns that a
        // voice was published.
        EventBus.getDefault().post(MnoEvent(MnoEvent.REFRESH_VOICE))
        LoadProgressDialog.getInstance().dismissDialog()
        finish()
    }

    override fun prepareData(savedInstanceState: Bundle?) {

        base_toolbar_back.setOnClickListener(this)
        setToolbarTitle("发布语音")
        setSwipeBackEnable(false)
        setTitleClick(base_toolbar_right_tv, "发布", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Publishing needs a recorded file. Playback is stopped first, and then the upload
                // runs behind a progress dialog that the Cos callbacks and the request results
                // dismiss.
                if (mVoiceUrl == null || mVoiceUrl!!.isEmpty()) {
                    showToast("请上传语音")
                } else {
                    VoiceRecordManager.getInstance().stopVoice()
                    LoadProgressDialog.getInstance().showDialog(getActivity()!!)
                    CosHelper.instance.upload(mVoiceUrl, CosHelper.voiceType, 0)
                }
            }

        })
        // Stays hidden until the recording is confirmed with voice_recond_sure.
        base_toolbar_right_tv.visibility = View.GONE

    }

}
