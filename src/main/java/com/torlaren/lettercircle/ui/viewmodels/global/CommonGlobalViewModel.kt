/*
 * Holds common cross-screen event channels as a singleton that extends GlobalViewModel. The
 * channels themselves come from LiveDataBus.with under the key constants declared here, and all
 * but one carry a String payload. KEY_VIP ("vip") is not AppGlobalBus.APP_VIP ("app_vip"), so the
 * two objects' vipLiveData properties use separate keys and also differ in payload type.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData
import com.common.lib.jetpack.viewmodel.GlobalViewModel
import com.torlaren.lettercircle.model.LocationMapBean

//通用的全局livedata
object CommonGlobalViewModel : GlobalViewModel() {


    /**
     * Key for personLikeLiveData. It is a different string from PersonGlobalBus.PERSON_LIKE
     * ("person_like").
     */
    const val KEY_PERSON_LIKE = "like"

    const val KEY_PERSON_LIKE_UN = "un_like"

    //阅历设置成功
    const val KEY_IMPRESSION_SET = "impression_set"

    //参与招募成功
    const val KEY_ENGAGEMENT_ENROLL = "engagment_enroll"

    //取消参与招募
    const val KEY_ENGAGEMENT_ENROLL_CANCEL = "engagment_enroll_cancel"

    //删除
    const val KEY_ENGAGEMENT_DELETE = "engagment_delete"

    //取消招募
    const val KEY_ENGAGEMENT_CANCEL = "engagment_cancel"

    //个人主页置顶
    const val KEY_TOP_HOME = "top_home"

    //招募详情置顶
    const val KEY_TOP_ENGAGMENT = "top_engagment"

    //vip
    const val KEY_VIP = "vip"

    //黑名单
    const val KEY_BLACK_PERSON = "black_person"
    /**
     * Key for blackPersonRemoveLiveData. It pairs with KEY_BLACK_PERSON and is distinct from
     * PersonGlobalBus.BLACK and BLACK_CANCEL.
     */
    const val KEY_BLACK_PERSON_REMOVE = "black_person_remove"

    /**
     * Key for locationLiveData, whose payload is a LocationMapBean rather than a String.
     */
    const val KEY_LOCATION = "location"
    const val KEY_LOCATION_CANCEL = "location_cancel"

    /**
     * 喜欢
     */
    val personLikeLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_PERSON_LIKE)


    /**
     * 不喜欢
     */
    val personLikeUnLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_PERSON_LIKE_UN)

    /**
     * 移除
     */
    val commonRemoveLiveData: ResponseLiveData<String> get() = LiveDataBus.with("commonRemoveLiveData")

    /**
     * 设置阅历成功
     */
    val impressionSetLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_IMPRESSION_SET)

    /**
     * 参与招募成功
     */
    val engagementEnrollLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_ENGAGEMENT_ENROLL)

    /**
     * 取消参与招募
     */
    val engagementEnrollCancelLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_ENGAGEMENT_ENROLL_CANCEL)

    /**
     * 删除
     */
    val engagmentDeleteLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_ENGAGEMENT_DELETE)

    /**
     * 取消招募
     */
    val engagmentCancelLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_ENGAGEMENT_CANCEL)

    /**
     * 置顶
     */
    val topHomeLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_TOP_HOME)

    /**
     * 置顶
     */
    val topEngagmentLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_TOP_ENGAGMENT)

    /**
     * vip
     */
    val vipLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_VIP)

    /**
     * 黑名单
     */
    val blackPersonLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_BLACK_PERSON)
    val blackPersonRemoveLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_BLACK_PERSON_REMOVE)

    /**
     * The key is an inline literal with no constant, so any other code must go through this
     * property or repeat the exact string to share the channel.
     */
    val filterRefreshLiveData: ResponseLiveData<String> get() = LiveDataBus.with("getFilterRefreshLiveData")

    /**
     * This is the only channel in this object whose payload is not a String.
     */
    val locationLiveData: ResponseLiveData<LocationMapBean> get() = LiveDataBus.with(KEY_LOCATION)
    /**
     * The cancel event carries only a String, while locationLiveData carries the full
     * LocationMapBean.
     */
    val locationCancelLiveData: ResponseLiveData<String> get() = LiveDataBus.with(KEY_LOCATION_CANCEL)
}
