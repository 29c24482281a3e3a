/*
 * Singleton object whose only member is a private log tag constant.
 */
package app.chat.config

/**
 * 融云网络连接管理器
 */
object ConnectionManager {
    private const val TAG = "ImConnectionManager"
}
