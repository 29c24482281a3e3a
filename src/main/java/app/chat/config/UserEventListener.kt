/*
 * Listener contract for user join and leave events, each carrying a nullable user identifier.
 */
package app.chat.config

interface UserEventListener {
    fun onUserJoined(user: String?)

    fun onUserLeft(user: String?)
}
