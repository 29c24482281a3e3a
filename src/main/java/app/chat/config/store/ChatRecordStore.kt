package app.chat.config.store

import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation

/**
 * The chat history of a private conversation on this device.
 */
object ChatRecordStore {
    /** Deletes every message of the conversation with the user. */
    fun clearMessages(targetId: String) {
        IMCenter.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId)
    }
}
