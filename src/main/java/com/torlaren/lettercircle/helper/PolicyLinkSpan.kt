/*
 * Turns a text range into a link that opens the agreement page when flag is true and the private
 * page otherwise.
 */
package com.torlaren.lettercircle.helper

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

class PolicyLinkSpan(private val flag: Boolean, private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (flag) {
            AgreementHelper.openArgreementWebPage(context)
        } else {
            AgreementHelper.openPrivateWebPage(context)
        }

    }

}
