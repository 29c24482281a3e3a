/*
 * Account deletion screen that lists the consequences as numbered lines and places the delete
 * button behind a countdown. Tapping the button opens a confirmation dialog, and confirming it
 * sends the deletion through a callback bound to this activity's lifecycle. Success logs the user
 * off, while a failure or a message reply shows a toast.
 */
package com.torlaren.lettercircle.ui.activity

import android.widget.TextView
import app.annotations.LayoutTitle
import com.torlaren.libs.widget.TimeButton
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.helper.DialogHelper
import com.torlaren.libs.base.BaseViewXActivity
import com.torlaren.libs.kit.text.SpanBuilder
import com.common.lib.base.ui.model.BaseResponse
import com.torlaren.base.helper.ToastHelper
import com.torlaren.lettercircle.api.ResultCallback
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.net.ApiManager

@LayoutTitle(layoutId = R.layout.activity_logout, title = "注销账号")
class LogoutActivity : BaseViewXActivity() {

    private val tips = mutableListOf(
        "无法登录处对象；\n",
        "所有信息即将被永久删除，处对象上的其他用户将无法再与您取得联系；\n",
        "绑定手机号将会解除绑定，解除绑定后可再次注册；\n",
        "您的会员权益将直接被舍弃，且新注册账号无法恢复。"
    )
    /**
     * 10 × 1000 = 10,000 ms, the countdown length handed to the button.
     */
    private val countdownMillis = 10L * 1000L

    override fun initData() {
        val builder = SpanBuilder()
        // With four tips this produces lines numbered 1. to 4. Every tip but the last ends in a
        // newline, so each number starts its own line.
        for ((index,s) in tips.withIndex()) {
            builder.append("${index + 1}. ")
            builder.append(s)
        }
        findViewById<TextView>(R.id.tv_content).text = builder.text
        findViewById<TimeButton>(R.id.btn_logout).apply {
            setOnClickListener {
                // Confirming the dialog sends the deletion request, answered through loadListener.
                DialogHelper.showLogoutAccountDialog(this@LogoutActivity) {
                    loadListener().deleteAccount()
                }
            }
            setConfig {
                millisInFuture = countdownMillis
                restoreTv = "开始注销"
            }
            // The label is rewritten with whatever value start hands to the lambda.
            start {
                text = "开始注销 (${it}) "
            }
        }
    }

    /** The account deletion request: once the server deletes it, the app logs off to the visitor wall. */
    private fun loadListener() = ApiManager.getInstance().bind(bindToLifecycle(), object : ResultCallback {
        override fun onSuccess(what: Int, result: BaseResponse<Any>?) = PageHelper.loginOff(this@LogoutActivity)
        // A missing flagString shows an empty toast rather than failing.
        override fun onFailure(what: Int, result: BaseResponse<Any>?) = ToastHelper.showShortToast(result?.flagString ?: "")
        override fun onMessage(what: Int, messge: String?) = ToastHelper.showShortToast(messge ?: "")
    })

}
