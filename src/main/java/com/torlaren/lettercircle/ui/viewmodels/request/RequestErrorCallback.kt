package com.torlaren.lettercircle.ui.viewmodels.request

/**
 * Reports any failure as one fixed message; the exception itself is discarded.
 */
private class RequestErrorCallback(
    private val callback: (String) -> Unit,
) {
    fun onError(error: Exception) {
        callback("请求出错")
    }
}
