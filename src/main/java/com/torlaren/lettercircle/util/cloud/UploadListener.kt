/*
 * Receives upload results: the url with an optional batch position, and progress.
 */
package com.torlaren.lettercircle.util.cloud

interface UploadListener {
    /**
     * 上传或下载成功回调
     */
    fun onSuccess(url: String, position: Int?)

    /**
     * 上传或下载进度
     */
    fun onProgress(progress: Int?)
}
