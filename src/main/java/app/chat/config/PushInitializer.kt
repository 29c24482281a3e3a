/*
 * Sets the push client's Xiaomi push channel from constants, and init() is the public entry point.
 * RongImInitializer calls init() before it initializes the IM SDK.
 */
package app.chat.config

import app.config.ImConstants
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig

/**
 * 推送相关的初始化，比如小米推送
 *
 */
object PushInitializer {
    private fun configurePush() {
        // Installs a global push config with Xiaomi push enabled, using the app id and key from
        // ImConstants.
        RongPushClient.setPushConfig(
            PushConfig.Builder()
                .enableMiPush(ImConstants.xiaomiAppId, ImConstants.xiaomiAppKey)
                .build()
        )
    }

    /**
     * 推送相关的配置（小米推送）
     */
    fun init() {
        configurePush()
    }
}
