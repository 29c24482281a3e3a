package com.torlaren.lettercircle.util.cloud

/**
 * current and total are transfer sizes; position may be null.
 */
internal interface ProgressListener {
    /**
     * 上传或下载进度
     *
     * @param current 当前上传或下载大小
     * @param total   总的上传或下载大小
     */
    fun onProgress(current: Long, total: Long, position: Int?)
}
