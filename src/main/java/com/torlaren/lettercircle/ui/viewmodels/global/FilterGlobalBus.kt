/*
 * Holds the event channels for filtering and follow actions, each built by LiveDataBus.with from a
 * key. One channel uses a literal key instead of a constant, and the payload types mix Any,
 * Boolean and String.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData

//筛选的全局livedata
object FilterGlobalBus {

    const val FILTER_HOME = "filter_home"


    /**
     * Typed as Any, so listeners must check the payload type before using it.
     */
    val filterHomeLiveData: ResponseLiveData<Any>
        get() = LiveDataBus.with(FILTER_HOME)

    /**
     * The literal key has no constant, so other code must reuse this property to reach the same
     * channel.
     */
    val homeNoVipTipLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with("homeNoVipTipLiveData")

    /**
     * 关心
     */
    const val CARE_USER = "care_user"
    const val CARE_USER_CANCEL = "care_user_cancel"

    val careUserLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(CARE_USER)
    val careUserCancelLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(CARE_USER_CANCEL)
}
