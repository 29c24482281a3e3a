/*
 * Builds clickable agreement and privacy-policy text for TextViews and opens the matching pages.
 * Each setter sets LinkMovementMethod, wraps a fixed string in a SpannableString, and marks two
 * bracketed titles by character offset before assigning it. Because the offsets depend on the
 * exact wording, any edit to a string means recounting them.
 */
package com.torlaren.lettercircle.helper

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlaren.lettercircle.R
import com.torlaren.lettercircle.ui.activity.PrivateWebActivity

object AgreementHelper {
    fun setArgeementContent(context: Context, view: TextView?) {
        // Start 0 marks 《用户协议》 at 0..5, and start + 7 marks 《隐私政策》 at 7..12.
        setArgeementTv(context, view, 0, "《用户协议》和《隐私政策》")
    }

    fun setLoginArgeementContent(context: Context, view: TextView?) {
        // The five-character prefix 阅读并同意 moves the titles to 5..10 and 12..17.
        setArgeementTv(context, view, 5, "阅读并同意《用户协议》和《隐私政策》")
    }

    fun setArgeementDailogContent(context: FragmentActivity, tv:TextView) {
        tv.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableString("请您充分阅读并理解《用户服务协议》及《用户隐私政策》。\n1、在您浏览使用时，我们会收集您的设备信息、操作日志等用于平台安全风控。\n2、在您使用上传、聊天、浏览等服务时，我们需要获取您设备的相机权限(用于发送图片消息)、麦克风权限(用于发送语音消息)、定位(用于显示附近的人和距离)、存储(用于上传手机相册的照片)等权限，但该等权限均需经您明示授权，您有权拒绝或取消授权。\n3、通过获取网络状态权限和用户W-F信息权限,以保证您能够正常使用网络。\n4、未经您同意,我们不会从第三方处获取、共享或向其提供您的信息。\n您可以在相关页面访问、修改、删除您的个人信息或管理您的授权,同时我们也提供了账户注销功能。")
        // After the nine-character lead-in, 《用户服务协议》 covers 9..16 and 《用户隐私政策》 covers 18..25, with
        // exclusive end offsets.
        setSpan2(context, span, 9, 17, false)
        setSpan2(context, span, 18, 26, true)
        tv.text = span
    }

    fun openPrivateWebPage(context: Context) {
        PrivateWebActivity.openWebPage(context, "1")
    }
    fun setLoginArgeement(activity: Activity, tv: TextView) {
        tv.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableString("请您充分阅读并理解《用户服务协议》及《用户隐私政策》。\n1、在您浏览使用时，我们会收集您的设备信息、操作日志等用于平台安全风控。\n2、在您使用上传、聊天、浏览等服务时，我们需要获取您设备的相机权限(用于视频认证)、麦克风权限(用于发送语音消息、视频认证)、定位(用于显示距离和附近的人)、存储(用于上传手机相册的照片和视频)等权限，但该等权限均需经您明示授权，您有权拒绝或取消授权。\n3、通过获取网络状态权限和用户WIFI信息权限,以保证您能够正常使用网络。\n4、未经您同意,我们不会从第三方处获取、共享或向其提供您的信息。\n您可以在相关页面访问、修改、删除您的个人信息或管理您的授权,同时我们也提供了账户注销功能。\n特别提醒：在您同意隐私政策之后，SDK将进行初始化，会获取您的常用设备信息(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM卡、IMSI)用于对您进行匿名化标识，实现APP崩溃监测及数据分析功能。")
        // Same offsets as the dialog text, since both strings open with the same sentence.
        setSpan2(activity, span, 9, 17, false)
        setSpan2(activity, span, 18, 26, true)
        tv.text = span
    }

    /**
     * Colors the half-open range start..end and makes it clickable, and flag picks where
     * PrivacyLinkSpan goes.
     */
    private fun setSpan2(activity: Activity, span: SpannableString, start: Int, end: Int, flag: Boolean) {
        span.setSpan(PrivacyLinkSpan(flag, activity), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(
                activity.resources.getColor(
                    R.color.skin_colorAccent
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setArgeementTv(context: Context, view: TextView?, startNumber: Int, content: String) {
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps. A null
        // view skips this step and the text assignment.
        view?.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableString(content)
        setSpan(context, span, startNumber, true)
        setSpan(context, span, startNumber + 7, false)
        view?.text = span
    }

    /**
     * Every title here is assumed to be six characters long, so the range is start..start+6. True
     * opens the agreement page and false opens the private page.
     */
    private fun setSpan(context: Context, span: SpannableString, start: Int, flag: Boolean) {
        span.setSpan(PolicyLinkSpan(flag, context), start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(
                    R.color.skin_bottom_text_light_color
                )
            ), start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun openArgreementWebPage(context: Context) {
        PrivateWebActivity.openWebPage(context, "0")
    }
}
