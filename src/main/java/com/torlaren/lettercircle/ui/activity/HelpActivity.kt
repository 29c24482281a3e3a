/*
 * Shows a help web page in a WebView, titled with the caller's text or, when that text is empty,
 * with the loaded page's title. start packs the url and title into the intent, and prepareData
 * reads them back, sets the toolbar title, then configures and loads the WebView. initData wires
 * the feedback and system buttons. The back key walks the WebView's history before closing the
 * activity, and the pause, resume and destroy callbacks are forwarded to the WebView so its work
 * follows the activity's lifecycle and it is released at the end.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.libs.base.BaseViewActivity
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseViewActivity() {

    companion object {

        const val EXTRA_URL = "url"
        const val EXTRA_DESC = "desc"

        /**
         * Returns silently when context is null; otherwise both extras are always set, which
         * prepareData relies on.
         */
        fun start(context: Context?, url: String, title: String) {
            context ?: return
            val intent = Intent(context, HelpActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_DESC, title)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_help

    var url: String? = null
    var desc: String? = null


    private fun initWebView() {
        webView.webChromeClient = webChromeClient
        // This plain client is replaced by the HelpWebViewClient assignment below, so in-page
        // links are handled by HelpWebViewClient.
        webView.webViewClient =  WebViewClient()
        webView.settings.builtInZoomControls = true
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.useWideViewPort = true // 将图片调整到适合webView的大小
        webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webView.webViewClient = HelpWebViewClient()
        webView.loadUrl(url)
    }

    private fun initRefreshLayout() {
    }

    internal var webChromeClient: WebChromeClient = object : WebChromeClient() {
        //设置上方的title
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Reads the same key as EXTRA_DESC, so the page title replaces the toolbar text only
            // when the caller passed an empty title, and a non-empty title from start is kept.
            if (this@HelpActivity.intent.getStringExtra("desc") == "") {
                this@HelpActivity.setToolbarTitle(title)
            }
        }

        //加载进度变化
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun prepareData(bundle: Bundle?) {
        url = intent.getStringExtra(EXTRA_URL)
        desc = intent.getStringExtra(EXTRA_DESC)
        // desc must be present or the !! throws, and start always supplies it.
        setToolbarTitle(desc!!)
        initRefreshLayout()
        // The WebView is set up only after url is read, because initWebView loads url right away.
        initWebView()
    }

    override fun initData() {
        btn_report.setOnClickListener { openActivity(FeedbackActivity::class.java) }
        btn_system.setOnClickListener {
            PageHelper.openSystem2ChatPage(this)
        }
    }

    // 释放WebView
    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            // The WebView is detached from its parent and emptied before destroy, so it is no
            // longer in the view tree when it is released.
            val parent = webView.parent as ViewGroup
            parent?.removeView(webView)
            webView.removeAllViews()
            webView.destroy()
        }
    }

    // 返回键优先回退网页
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only back presses are taken over: on the down event the WebView goes back one page if it
        // has history, otherwise the activity finishes, and returning true stops further handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // 生命周期
    override fun onPause() {
        super.onPause()
        // Pausing the WebView stops its page activity while the screen is not in front, and
        // onResume below starts it again.
        if (webView != null) {
            webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView.onResume()
        }
    }
}
