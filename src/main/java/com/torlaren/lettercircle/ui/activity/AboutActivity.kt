/*
 * Shows the about screen: a title built from the app name and version, and agreement text that
 * AgreementHelper fills into its view.
 */
package com.torlaren.lettercircle.ui.activity

import android.widget.TextView
import app.annotations.LayoutTitle
import app.core.common.util.AppInfoUtil
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.AgreementHelper
import com.torlaren.libs.base.BaseViewXActivity

@LayoutTitle(layoutId = R.layout.activity_about, title = "关于我们")
class AboutActivity : BaseViewXActivity() {

    override fun initData() {

        val textView = findViewById<TextView>(R.id.about_appname)
        // No space goes between the parts, so an app name "Demo" with version "1.2" reads
        // "Demov1.2".
        textView.text = resources.getString(R.string.app_name) + "v" + AppInfoUtil.getVersionName(this)

        val about_user_agreement = findViewById<TextView>(R.id.about_user_agreement)
        AgreementHelper.setArgeementContent(this, about_user_agreement)
    }

}
