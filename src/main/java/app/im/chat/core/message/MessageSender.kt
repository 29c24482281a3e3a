package app.im.chat.core.message

import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * Sends chat messages outside the chat screen (e.g. the greetings of GreetDialog): a text to one user's private
 * conversation, through the IM kit as the chat screen sends it. The block may set more on the message (its extra).
 */
object MessageSender {

    fun sendText(text: String, userId: String, block: TextMessage.() -> Unit = {}) {
        val content = TextMessage.obtain(text).apply(block)
        IMCenter.getInstance().sendMessage(Message.obtain(userId, Conversation.ConversationType.PRIVATE, content), null)
    }
}
