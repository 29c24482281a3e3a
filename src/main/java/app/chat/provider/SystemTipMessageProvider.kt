/*
 * Shows each InformationNotificationMessage through TipMessageProvider as a centred line with its
 * message text, or an empty line when the message or its text is null.
 */
package app.chat.provider

import io.rong.imlib.model.MessageContent
import io.rong.message.InformationNotificationMessage

/**
 * Draws the IM's own notices of a conversation.
 */
class SystemTipMessageProvider : TipMessageProvider<InformationNotificationMessage>() {
    override fun tipOf(message: InformationNotificationMessage?): String = message?.message ?: ""

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is InformationNotificationMessage
    }
}
