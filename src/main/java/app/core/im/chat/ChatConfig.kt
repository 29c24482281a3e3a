package app.core.im.chat

import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.message.TextMessage

/**
 * Chat-screen settings taken from the IM.
 */
object ChatConfig {
    /**
     * Follows what the other user of the conversation is doing: typing text gives onTyping, recording any other
     * content (voice) gives onSpeaking, and stopping gives onIdle. Replaces the listener of an earlier chat.
     */
    fun setupTitleCallbacks(targetId: String, onTyping: () -> Unit, onSpeaking: () -> Unit, onIdle: () -> Unit) {
        val textType = TextMessage::class.java.getAnnotation(MessageTag::class.java)!!.value
        RongIMClient.setTypingStatusListener { _, id, typingContentTypes ->
            if (id == targetId) {
                when {
                    typingContentTypes.isEmpty() -> onIdle()
                    typingContentTypes.contains(textType) -> onTyping()
                    else -> onSpeaking()
                }
            }
        }
    }
}
