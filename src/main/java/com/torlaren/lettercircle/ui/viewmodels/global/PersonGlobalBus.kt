/*
 * Declares the event channels for personal profile screens, each obtained from LiveDataBus.with by
 * key. Some key strings here match keys in DynamicGlobalBus, so those properties reach LiveDataBus
 * under the same key but with different declared payload types. Payloads include Boolean, String,
 * Any and BlackBean.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData
import com.torlaren.lettercircle.model.BlackBean

//个人信息的全局livedata
object PersonGlobalBus {


    const val USER_GLOBAL = "UserGlobalViewModel"
    const val USER_VIP = "UserGlobalViewModel_vip"
    /**
     * The same string as DynamicGlobalBus.DYNAMIC_PUBLISH, and DYNAMIC_SHIELD below likewise
     * matches DynamicGlobalBus.DYNAMIC_SHIELD.
     */
    const val DYNAMIC_PUBLISH = "dynamic_publish"
    const val DYNAMIC_SHIELD = "dynamic_shield"
    const val PERSON_SHIELD = "person_shield"
    const val PERSON_LIKE = "person_like"
    const val DYNAMIC_PAGE = "dynamic_page"
    const val USER_PAGE = "user_page"


    /**
     * Declared with a Boolean payload, while DynamicGlobalBus.dynamicPublishLiveData uses the same
     * key with a String payload.
     */
    val dynamicPublishLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with(DYNAMIC_PUBLISH)

    val personShieldLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(PERSON_SHIELD)

    val dynamicPageLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with(DYNAMIC_PAGE)

    val userPageLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with(USER_PAGE)


    //专属标签
    const val CREATE_LABLE = "create_lable"
    val createLableLiveData: ResponseLiveData<Any>
        get() = LiveDataBus.with(CREATE_LABLE)


    const val BLACK = "black"
    const val BLACK_CANCEL = "black_cancel"

    /**
     * Adding to the block list carries a full BlackBean, while blackCancelLiveData carries only a
     * String.
     */
    val blackLiveData: ResponseLiveData<BlackBean>
        get() = LiveDataBus.with(BLACK)

    val blackCancelLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(BLACK_CANCEL)


}
