package app.config

/**
 * IM 相关常量（融云AppKey、小米推送配置、系统会话targetId等）
 */
object ImConstants {
    /**
     * 融云 AppKey
     */
    const val rongAppKey: String = "YOUR_RONG_APP_KEY"

    /**
     * 小米推送 AppId
     */
    const val xiaomiAppId: String = "YOUR_MI_PUSH_APP_ID"

    /**
     * 小米推送 AppKey
     */
    const val xiaomiAppKey: String = "YOUR_MI_PUSH_APP_KEY"

    /**
     * 官方账号 - systemTargetId
     */
    const val systemTargetId: String = "8000000"

    /**
     * 官方账号 - title
     */
    const val officialMessageTitle: String = "官方消息"

    /**
     * 官方账号 - url
     */
    const val officialAvatarUrl: String = "https://cdn.example/avatar/default.png"

    /**
     * 客服账号 - systemTargetId
     */
    const val customerServiceTargetId: String = "8000001"

    /**
     * 客服账号 - title
     */
    const val customerServiceTitle: String = "客服消息"

    /**
     * 客服账号 - url
     */
    const val customerServiceAvatarUrl: String = "https://cdn.example/avatar/default.png"

    /**
     * 判断是否为系统会话（官方账号或客服账号）
     *
     * @param targetId 会话targetId
     * @return true 表示是系统会话
     */
    fun isSystemConversation(targetId: String?): Boolean {
        // A null targetId matches neither id, so it gives false.
        return targetId == systemTargetId || targetId == customerServiceTargetId
    }
}
