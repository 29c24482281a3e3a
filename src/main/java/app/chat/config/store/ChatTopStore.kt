package app.chat.config.store

import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation

/**
 * Pinned private conversations: a pinned one leads the conversation list.
 */
object ChatTopStore {
    fun setTop(targetId: String, top: Boolean) {
        IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, top)
    }
}
