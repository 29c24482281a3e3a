/*
 * A WebView client that loads every link the user follows inside the same WebView, returning true
 * so no other app is asked to open it, and keeps the default certificate-error handling.
 */
package com.torlaren.lettercircle.ui.activity

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class HelpWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    // 证书错误时按默认处理取消加载
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }
}
