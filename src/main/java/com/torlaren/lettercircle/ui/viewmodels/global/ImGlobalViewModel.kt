/*
 * Provides the event channels for the instant-messaging SDK as a singleton that extends
 * GlobalViewModel. Payloads include the SDK's own Message and Conversation types as well as
 * Boolean and String. Every key is either private or an inline literal, so other code can reach
 * these channels only through these properties.
 */
package com.torlaren.lettercircle.ui.viewmodels.global

import com.common.lib.jetpack.livedata.LiveDataBus
import com.common.lib.jetpack.livedata.ResponseLiveData
import com.common.lib.jetpack.viewmodel.GlobalViewModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

//Im全局livedata
object ImGlobalViewModel : GlobalViewModel() {

    /**
     * The keys are private, so code elsewhere cannot pass them to LiveDataBus.with directly.
     */
    private const val IM_RECEIVER_MSG = "im_receiver_msg"
    private const val IM_CONNECTION_SUC = "im_connection_suc"
    private const val IM_UNREAD_CLEAR = "im_unread_clear"
    private const val IM_EARTHY = "im_earthy"
    private const val IM_BANNED_TIMER = "im_banned_timer"
    private const val IM_USER_INFO = "im_user_info"

    //收到消息
    val imReceiverLiveData: ResponseLiveData<Message>
        get() = LiveDataBus.with(IM_RECEIVER_MSG)

    //im连接成功后发送通知
    val imConnectionSucLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with(IM_CONNECTION_SUC)

    //获取系统通知会话
    val imSystemConversationLiveData: ResponseLiveData<Conversation>
        get() = LiveDataBus.with("getImSystemConversationLiveData")

    //显示禁言
    val showBannedTimerLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with("getShowBannedTimerLiveData")

    //显示vip
    val showVipLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with("getShowVipLiveData")

    //未读清零通知
    val imUnReadSucLiveData: ResponseLiveData<Boolean>
        get() = LiveDataBus.with(IM_UNREAD_CLEAR)

    /**
     * Carries a String payload under IM_EARTHY.
     */
    val earthyLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(IM_EARTHY)

    /**
     * This key differs from the literal used by showBannedTimerLiveData, so the two properties
     * reach LiveDataBus under separate keys.
     */
    val bannedTimerLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(IM_BANNED_TIMER)

    /**
     * Carries a String payload under the IM_USER_INFO key.
     */
    val refreshUserInfoLiveData: ResponseLiveData<String>
        get() = LiveDataBus.with(IM_USER_INFO)

}
