/*
 * start puts the url and title into the intent extras; onCreate inflates the layout and finds the
 * WebView, and only then calls prepareDataImpl, so an override may call loadUrl and setPageTitle
 * at once, while the default reads the two extras back.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.common.lib.kit.page.openPage
import com.torlaren.lettercircle.R

/**
 * Shows one web page (extra "url") under a title (extra "title"); subclasses choose the page in prepareDataImpl.
 */
open class WebActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, url: String, title: String) {
            openPage(context, WebActivity::class.java) {
                putExtra("url", url)
                putExtra("title", title)
            }
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webView = findViewById(R.id.web_view)
        // A plain WebViewClient makes links open inside this WebView rather than in an outside
        // browser.
        webView.webViewClient = WebViewClient()
        prepareDataImpl(savedInstanceState)
    }

    open fun prepareDataImpl(savedInstanceState: Bundle?) {
        // With no url extra nothing loads, and a missing title shows as empty.
        intent.getStringExtra("url")?.let { loadUrl(it) }
        setPageTitle(intent.getStringExtra("title") ?: "")
    }

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun setPageTitle(title: String) {
        setTitle(title)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
