/*
 * Declares the app-wide event channels as a stateless singleton. Each constant is a key string,
 * and each property getter passes one key to LiveDataBus.with, typing the result by the payload
 * its listeners expect. No getter caches its result, so every read calls LiveDataBus.with again,
 * and the key string alone links senders to listeners.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData
import com.torlaren.lettercircle.model.RemarkBean

//app的全局livedata
object AppGlobalBus{
    //评论备注
    const val APP_REMARK = "app_remark"

    //动态点赞数量
    const val DYNAMIC_LIKE_NUMBER  = "dynamic_like_number"
    //vip
    const val APP_VIP = "app_vip"
    /**
     * Key for thresholdLiveData, whose payload is a Boolean.
     */
    const val APP_THRESHOLD = "app_threshold"
    //app退出登录
    const val APP_LOGOUT = "app_logout"
    //app注销
    const val APP_LOG_OFF = "app_logOff"

    /**
     * Key for appLocationLiveData. This key differs from CommonGlobalViewModel.KEY_LOCATION, so
     * the two properties reach LiveDataBus under different keys.
     */
    const val APP_LOCATION = "app_location"
    const val APP_HOME_TOP = "app_home_top"
    const val APP_DYNAMIC_TOP = "app_dynamic_top"


    val remarkLiveData: ResponseLiveData<RemarkBean>
        get() =LiveDataBus.with(APP_REMARK)

    /**
     * The payload is typed as Any, so listeners must check or cast it themselves.
     */
    val dynamicLikeNumberLiveData: ResponseLiveData<Any>
        get() =LiveDataBus.with(DYNAMIC_LIKE_NUMBER)

    val vipLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_VIP)

    val thresholdLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_THRESHOLD)

    val logoutLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_LOGOUT)

    val logOffLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_LOG_OFF)

    val appLocationLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_LOCATION)

    val homeTopLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_HOME_TOP)

    val dynamicTopLiveData: ResponseLiveData<Boolean>
        get() =LiveDataBus.with(APP_DYNAMIC_TOP)
}
