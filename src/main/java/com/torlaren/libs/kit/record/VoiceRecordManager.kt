/*
 * Records voice clips to AAC files and plays clips from a URI through one MediaRecorder and one
 * MediaPlayer, both held by the single instance getInstance returns, so every caller shares the
 * same recording and playback state. Playback toggles: a play call made while a player exists only
 * stops that player. startRecord first stops any running recording, then returns the new file
 * path, or null when setup fails; stopRecord ends the recording. Errors are caught and dropped
 * throughout.
 */
package com.torlaren.libs.kit.record

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import com.torlaren.lettercircle.App
import com.torlaren.libs.widget.VoicePlayProgress
import java.io.File
import java.io.IOException

class VoiceRecordManager {

    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null

    private object Helper {
        var manager = VoiceRecordManager()
    }

    companion object {
        /**
         * Helper.manager is created on first access to Helper and then reused.
         */
        fun getInstance() = Helper.manager
    }

    fun playVoice(voiceUrl: String?) {
        try {
            if (voiceUrl == null || voiceUrl.isEmpty()) return
            // A second call releases the current player and returns without playing, even for a
            // different URL, so switching clips takes two calls.
            if (mediaPlayer != null) {
                stopVoice()
                return
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setDataSource(App.getApp(), Uri.parse(voiceUrl))
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: Exception) {
            // Clearing the field lets the next call start from a fresh player.
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun startRecord(): String? {
        var filePath: String? = null
        try {
            // 1.检查文件夹
            val fileDir = File(Environment.getExternalStorageDirectory(), "circle/sounds")
            // 2.检查文件夹是否存在
            if (!fileDir.exists()) fileDir.mkdirs()
            // 3.检查当前文件
            val file = File(fileDir, "${System.currentTimeMillis()}.aac")
            // The file name is the current time in milliseconds; if the file cannot be
            // pre-created, the failure is printed and recording is still attempted.
            if (!file.exists()) try { file.createNewFile() } catch (e: IOException) { e.printStackTrace() }
            // 4.1 初始化Recorder
            try {
                // Releases any recording still open, so only one recorder writes at a time.
                stopRecord()
                // MediaRecorder needs its source, output format, encoder, output file, prepare and
                // start in this order; a different order makes the setters throw.
                mediaRecorder = MediaRecorder()
                // 4.2 设置音频源
                mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                // 4.3 设置输出格式
                mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
                // 4.4 设置编码格式
                mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // 4.5 设置采样率
                mediaRecorder?.setAudioSamplingRate(8000)
                // 4.6 设置导出文件
                mediaRecorder?.setOutputFile(file.absolutePath)
                // 5 准备
                mediaRecorder?.prepare()
                // 6 启动
                mediaRecorder?.start()

                // Set only after start() succeeds, so a null return means nothing is recording.
                filePath = file.absolutePath
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                mediaRecorder?.release()
                mediaRecorder = null
            }
        } catch (e: Throwable) { }
        return filePath
    }

    fun stopRecord() {
        try {
            if (mediaRecorder != null) {
                // stop() throws when no valid audio has been captured yet; catching it lets
                // release still run.
                try { mediaRecorder?.stop() } catch (e: Exception) { }
                mediaRecorder?.release()
                mediaRecorder = null
            }
        } catch (e: Exception) { }
    }

    fun stopVoice() {
        try {
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) { }
    }

    /**
     * Works like the one-argument playVoice; the listener is set before prepare, and the progress
     * view starts only once playback has begun.
     */
    fun playVoice(voiceUrl: String?, onCompletion: MediaPlayer.OnCompletionListener?, vocieView: VoicePlayProgress?) {
        try {
            if (voiceUrl == null || voiceUrl.isEmpty()) return
            if (mediaPlayer != null) {
                stopVoice()
                return
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setDataSource(App.getApp(), Uri.parse(voiceUrl))
            mediaPlayer?.setOnCompletionListener(onCompletion)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            vocieView?.startProgress()
        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun stopVoice(vocieView: VoicePlayProgress?) {
        try {
            vocieView?.stopProgress()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) { }
    }

}
