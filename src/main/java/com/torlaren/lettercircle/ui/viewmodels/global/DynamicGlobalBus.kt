/*
 * Groups the event channels for the feed and posts feature. Like the other buses, each getter
 * calls LiveDataBus.with with a key constant, with no state kept here. Payload types vary by
 * channel: String for most, TopicBean for topic choice and Boolean for evaluation.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData
import com.torlaren.lettercircle.model.TopicBean

//动态的全局livedata
object DynamicGlobalBus {

    /**
     * 动态点赞的消息
     */
    const val DYNAMIC_LIKE: String = "dynamic_like"
    /**
     * Key for dynamicLikeCancelLiveData, the counterpart of DYNAMIC_LIKE.
     */
    const val DYNAMIC_LIKE_CANCEL: String = "dynamic_like_cancel"
    const val DYNAMIC_TOPIC_CHOOSE = "dynamic_topic_choose"
    const val DYNAMIC_EVALUATE = "dynamic_evaluate"
    /**
     * The same string as PersonGlobalBus.DYNAMIC_SHIELD.
     */
    const val DYNAMIC_SHIELD = "dynamic_shield"
    const val DYNAMIC_REMOVE = "dynamic_remove"
    /**
     * The same string as PersonGlobalBus.DYNAMIC_PUBLISH.
     */
    const val DYNAMIC_PUBLISH = "dynamic_publish"

    /**
     * 点赞的消息
     */
    val dynamicLikeLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(DYNAMIC_LIKE)

    val dynamicLikeCancelLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(DYNAMIC_LIKE_CANCEL)

    /**
     * 话题选择的消息
     */
    val dynamicTopicChooseLiveData: ResponseLiveData<TopicBean>
        get() = LiveDataBus.with(DYNAMIC_TOPIC_CHOOSE)
    /**
     * Carries a Boolean, unlike the String channels around it.
     */
    val dynamicEvaluateLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with(DYNAMIC_EVALUATE)

    val dynamicShieldLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(DYNAMIC_SHIELD)

    val dynamicRemoveLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(DYNAMIC_REMOVE)

    /**
     * Shares its key string with PersonGlobalBus.dynamicPublishLiveData, which is typed Boolean
     * rather than String.
     */
    val dynamicPublishLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(DYNAMIC_PUBLISH)
}
