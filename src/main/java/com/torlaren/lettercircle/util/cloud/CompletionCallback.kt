/*
 * Reports a finished transfer: onSuccess with its url, or onCancel.
 */
package com.torlaren.lettercircle.util.cloud

interface CompletionCallback {
    /**
     * 上传或下载成功回调
     */
    fun onSuccess(url: String)

    /**
     * 取消上传或下载
     */
    fun onCancel()
}
