/*
 * Listener contract for group join and leave events, each carrying a nullable group identifier.
 */
package app.chat.config

interface GroupEventListener {
    fun onGroupJoined(group: String?)

    fun onGroupLeft(group: String?)
}
