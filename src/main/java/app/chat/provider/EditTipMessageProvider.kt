/*
 * Shows an EditTipMessage as a centred tip line holding its content text, or empty when the
 * message or content is null.
 */
package app.chat.provider

import com.torlaren.im.message.EditTipMessage
import io.rong.imlib.model.MessageContent

class EditTipMessageProvider : TipMessageProvider<EditTipMessage>() {
    override fun tipOf(message: EditTipMessage?): String = message?.content ?: ""

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is EditTipMessage
    }
}
