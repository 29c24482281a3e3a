/*
 * Configures a youth Banner for a list of image strings and routes banner click targets by jump
 * mode. buildCommonBanner sets the adapter, optional lifecycle binding, circle indicator and click
 * callback, then calls start(). BannerHelper exposes the same setup as a plain function.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.torlaren.lettercircle.helper.PageHelper
import com.torlaren.lettercircle.ui.activity.WebActivity
import com.torlaren.lettercircle.ui.adapter.CommonBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

object BannerHelper {
    fun buildCommonBanner(banner: Banner<*, *>, list: MutableList<String>, callBack: (String, Int) -> Unit = { _, _ -> },
                          context: LifecycleOwner? = null) = banner.buildCommonBanner(list, callBack, context)
}

/**
 * The cast requires the banner to take String data with a CommonBannerAdapter; the suppression
 * only silences the unchecked-cast warning.
 */
@Suppress("UNCHECKED_CAST")
fun Banner<*, *>.buildCommonBanner(
    photoList: MutableList<String>,
    bannerCallBack: (data: String, postion: Int) -> Unit = { _, _ -> },
    owner: LifecycleOwner? = null
) {
    (this as Banner<String, CommonBannerAdapter>).setAdapter(CommonBannerAdapter(photoList))
    if (owner != null) addBannerLifecycleObserver(owner)
    setIndicator(CircleIndicator(context))
    setOnBannerListener(object : OnBannerListener<String> {
        override fun OnBannerClick(data: String, position: Int) {
            bannerCallBack.invoke(data, position)
        }
    })
    start()
}

/**
 * 根据跳转方式处理跳转事件
 * 0-不跳转, 1-H5链接跳转, 2-APP内部页面跳转, 4-外部链接跳转
 * @param context Context
 * @param jump_model Int?
 * @param jump_value String?
 */
fun initBannerInvoke(context:Context, jump_model:Int? = null, jump_value:String? = null) {
    // Nothing happens when jump_value is null, and the returns inside let exit initBannerInvoke
    // itself. A mode of 3, or any value other than 1, 2 or 4, falls through the when without
    // action. For example, mode 4 with a web address opens it through an ACTION_VIEW intent.
    jump_value?.let {
        when {
            jump_model == null -> return
            jump_model == 0 -> return
            jump_model == 1 -> WebActivity.start(context, it, "")
            jump_model == 2 -> PageHelper.AppNavigator.openPage(context, it)
            jump_model == 4 -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }
}
