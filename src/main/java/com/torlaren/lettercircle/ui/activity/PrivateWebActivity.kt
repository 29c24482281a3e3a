/*
 * Shows one of four agreement web pages, chosen by a mode string passed in the "type" extra, and
 * records agreement and time on the page with AgreementManager. prepareDataImpl maps the mode to a
 * URL and title, onCreate stamps the start time and marks agreement, and onDestroy stores the
 * elapsed seconds. Private mode updates the privacy fields and every other mode updates the user
 * fields.
 */
package com.torlaren.lettercircle.ui.activity

import android.content.Context
import android.os.Bundle
import com.common.lib.kit.page.openPage
import com.torlaren.lettercircle.config.AppConfig
import com.torlaren.lettercircle.permission.AgreementManager

class PrivateWebActivity: WebActivity() {

    companion object {
        private const val TAG = "PrivateWebActivity"
        const val MODE_USER = "0"
        const val MODE_PRIVATE = "1"
        const val MODE_SDK = "2"
        const val MODE_PERMISSION = "3"
        /**
         * start and openWebPage both delegate to openPage, so all three entry points build the
         * same intent.
         */
        fun start(context: Context, mode: String) = openPage(context, mode)
        fun openWebPage(context: Context, mode: String) = openPage(context, mode)
        fun openPage(context: Context, mode: String) {
            openPage(context, PrivateWebActivity::class.java, {
                putExtra("type", mode)
            })
        }
    }

    private var mIntervalTime = 0L

    private var mPrivateMode  = MODE_USER

    override fun prepareDataImpl(savedInstanceState: Bundle?) {
        super.prepareDataImpl(savedInstanceState)
        // A missing extra, or any unrecognized value, falls through to the user agreement URL and
        // title.
        mPrivateMode = intent.getStringExtra("type") ?: MODE_USER
        val url = when (mPrivateMode) {
            MODE_PRIVATE -> AppConfig.privacyPolicyUrl
            MODE_SDK -> AppConfig.sdkListUrl
            MODE_PERMISSION -> AppConfig.permissionExplanationUrl
            else -> AppConfig.userAgreementUrl
        }
        loadUrl(url)
        val title = when (mPrivateMode) {
            MODE_PRIVATE -> "隐私政策"
            MODE_SDK -> "第三方SDK"
            MODE_PERMISSION -> "权限说明"
            else -> "用户协议"
        }
        setPageTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIntervalTime = System.currentTimeMillis()
        // Only MODE_PRIVATE marks privacy agreement, while the SDK and permission modes mark user
        // agreement.
        if (mPrivateMode == MODE_PRIVATE) {
            AgreementManager.setPrivateAgreeNow()
        } else {
            AgreementManager.setUserAgreeNow()
        }
    }

    override fun onDestroy() {
        val time = System.currentTimeMillis()
        // Report the time spent on the page in seconds
        if (mPrivateMode == MODE_PRIVATE) {
            // Integer division truncates, so 2500 ms on the page stores 2.
            AgreementManager.privateAgreeTime = (time - mIntervalTime)/1000
        } else {
            AgreementManager.userAgreeTime = (time - mIntervalTime)/1000
        }
        super.onDestroy()
    }
}
