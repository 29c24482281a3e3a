/*
 * Wraps one process-wide MediaPlayer behind a lazily created singleton. initMediaPlayerConfig
 * loads a path and starts playback once asynchronous preparation completes. The start, pause and
 * stop helpers act only on the player's current isPlaying state. releasePlay frees the player, so
 * the next initMediaPlayerConfig builds a new one.
 */
package com.torlaren.lettercircle.util.camera

import android.media.MediaPlayer

class MediaPlayerUtil private constructor() {

    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    companion object {
        val instance: MediaPlayerUtil
            get() = SingletonHolder.instance
    }

    /**
     * The holder object delays construction until instance is first read, and the JVM runs that
     * construction once.
     */
    private object SingletonHolder {
        val instance = MediaPlayerUtil()
    }

    /**
     * 播放容器的播放
     * @param path  播放源路径
     */
    fun initMediaPlayerConfig(path: String?) {
        // Recreates the player after releasePlay has set it to null.
        if (null == mediaPlayer) {
            mediaPlayer = MediaPlayer()
        }

        path?.let {
            mediaPlayer?.let { player ->
                player.apply {
                    try {
                        setDataSource(path)
                        //设置视频比例
                        setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                        //异步的方式装载流媒体文件
                        prepareAsync()
                        setOnPreparedListener {
                            //开始播放
                            it.start()
                        }
                    } catch (e: Exception) {
                        // Errors from setDataSource or prepareAsync are only printed, and the
                        // caller gets no signal.
                        e.printStackTrace()
                    }
                }
            }
        }


    }

    /**
     * 释放资源
     */
    fun releasePlay() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        // Cleared even when the player was already null, so every later call except
        // initMediaPlayerConfig becomes a no-op.
        mediaPlayer = null
    }

    /**
     * 开始播放
     * or继续播放
     */
    fun startPlay() {
        // A null player gives null, and null == false is false, so nothing runs.
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
    }

    /**
     * 暂停播放
     */
    fun pausePlay() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

}
