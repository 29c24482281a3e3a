/*
 * Turns a text range into a link: flag true opens PrivateSpalshActivity, and false calls
 * PrivateWebActivity.openWebPage with "0". The span keeps its Activity for as long as it stays
 * attached to text.
 */
package com.torlaren.lettercircle.helper

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.common.lib.kit.page.openPage
import com.torlaren.lettercircle.ui.activity.PrivateSpalshActivity
import com.torlaren.lettercircle.ui.activity.PrivateWebActivity

class PrivacyLinkSpan(private val flag: Boolean, private val activity: Activity) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (flag) {
            openPage(activity, PrivateSpalshActivity::class.java)
        } else {
            PrivateWebActivity.openWebPage(activity, "0")
        }

    }

}
