/*
 * Brings up the Rong IM kit in one fixed sequence. The steps are push config, SDK init, feature
 * switches, custom message types with their display providers, the conversation screen route and
 * list filter, and then the extension config. Every setting goes into SDK-wide objects
 * (RongConfigCenter, RongExtensionManager, RouteUtils, the push client), so this object keeps no
 * state of its own.
 */
package app.chat.config

import android.app.Application
import android.content.Context
import app.chat.provider.EditTipMessageProvider
import app.chat.provider.GiftMessageProvider
import app.chat.provider.KeepActiveMessageProvider
import app.chat.provider.SystemTipMessageProvider
import com.oblelia.store.ui.activity.ConversationActivity
import com.torlaren.im.message.EditTipMessage
import com.torlaren.im.message.GiftMessage
import com.torlaren.im.message.KeepActiveMessage
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient

/**
 * 融云 IM 统一初始化器：初始化、注册消息类型/Provider、配置功能与扩展。
 */
object RongImInitializer {

    /** 空操作。 */
    private fun emptyStep() {}

    /**
     * 初始化融云 SDK、推送配置、消息类型 Provider、功能开关、扩展插件。
     */
    fun init(context: Application, appKey: String) {
        emptyStep()

        // Push config is set before RongIM.init, so it is already in place when the SDK starts.
        PushInitializer.init()
        initRongIm(context, appKey)
        // Feature switches and message registration follow init, because they act on the SDK's
        // config center.
        configureFeatures()
        registerMessageTypes(context)
        configureExtensions(context)
    }

    private fun initRongIm(application: Application, appKey: String) {
        RongIM.init(application, appKey, true)
    }

    private fun configureFeatures() {
        RongConfigCenter.featureConfig().apply {
            // Read receipts are turned on for whatever conversation types
            // UserInfoStore.getConversationType() returns.
            enableReadReceipt(
                UserInfoStore.getConversationType()
            )
            enableDestruct(true)
        }
    }

    private fun registerMessageTypes(context: Context) {
        val keepActiveMessage = KeepActiveMessage::class.java
        val editTipMessage = EditTipMessage::class.java
        val giftMessage = GiftMessage::class.java
        // Registers the three custom message classes in one call. Four providers follow, and
        // SystemTipMessageProvider has no class in this list.
        RongIMClient.registerMessageType(arrayListOf(keepActiveMessage, editTipMessage, giftMessage))
        RongConfigCenter.conversationConfig().apply {
            addMessageProvider(EditTipMessageProvider())
            addMessageProvider(KeepActiveMessageProvider())
            addMessageProvider(SystemTipMessageProvider())
            addMessageProvider(GiftMessageProvider())
        }
        // Opens the app's own ConversationActivity wherever the SDK would open its conversation
        // screen.
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,
            ConversationActivity::class.java
        )
        RongConfigCenter.conversationListConfig().apply {
            // Installs the filter that hides the official system conversation from the
            // conversation list.
            setDataProcessor(ConversationDataProcessor(context))
        }
    }

    private fun configureExtensions(context: Context) {
        // Replaces the extension config on the shared RongExtensionManager instance.
        RongExtensionManager.getInstance().extensionConfig = ChatExtensionConfig()
    }
}
