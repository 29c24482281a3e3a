/*
 * Decides where the app goes on launch: privacy consent comes first, then either the first-run
 * guide or the login flow. Consent and the guide each set a stored boolean flag, so each is shown
 * only until it has been accepted or opened once. AppInitializer.init runs only after consent,
 * whether it is given now or was given on an earlier launch.
 */
package com.torlaren.lettercircle.ui.activity

import app.annotations.LayoutTitle
import app.onekey.ResultListener
import app.common.util.PreferenceUtils.getPreference
import app.common.util.SensitiveWordFilter.initTrie
import app.common.util.PreferenceUtils.putPreference
import com.common.lib.kit.page.openPage
import com.common.lib.kit.util.StatusBarUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.config.SharedPreConfig
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.lettercircle.permission.AppInitializer
import com.torlaren.lettercircle.permission.LoginManager
import com.torlaren.libs.base.BaseViewXActivity

@LayoutTitle(layoutId = R.layout.activity_splash)
class SplashActivity : BaseViewXActivity() ,ResultListener {

    override fun initData() {
        setSwipeBackEnable(false)
        initTrie()
        StatusBarUtil.setStatusBarDarkMode(this)
        val isagree =
            getPreference(this@SplashActivity, "private_agreement_dialog", false) as Boolean
        if (!isagree) {
            DialogHelper.showPrivateAgreementDialog(this@SplashActivity) {
                // The flag is saved before initialising, so later launches take the else branch
                // and skip the dialog.
                putPreference(
                    this@SplashActivity,
                    "private_agreement_dialog",
                    true
                )
                AppInitializer.init()
                navigateNext()
            }
        } else {
            AppInitializer.init()
            navigateNext()
        }
    }
    private fun goNext() {
        navigateNext()
    }

    private fun navigateNext() {
        // 判断是否第一次打开App
        val isFirst =
            getPreference(this, SharedPreConfig.getFirstGuideKey(), false) as Boolean
        if (!isFirst) {
            openPage(GuideActivity::class.java)
            // Setting the flag after opening the guide means the next launch goes straight to
            // LoginManager.
            putPreference(this, SharedPreConfig.getFirstGuideKey(), true)
        } else {
            LoginManager(this).start()
        }
    }

    override fun onResult(code: Int, result: String) {
        // Any code and result lead back to navigateNext, which starts LoginManager again once the
        // guide flag is set.
        navigateNext()
    }

    companion object {
        private const val TAG = "SplashActivity"
    }
}
