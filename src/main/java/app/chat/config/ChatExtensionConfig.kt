/*
 * Builds the input-bar plugin list for a conversation by taking the default modules, removing
 * every file and stock image plugin, and appending the app's own image plugin. The status plugin
 * goes last, and only when extraEnabled was set at construction.
 */
package app.chat.config

import app.chat.plugin.ChatImagePlugin
import app.chat.plugin.ChatStatusPlugin
import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin
import io.rong.imlib.model.Conversation

class ChatExtensionConfig(val extraEnabled: Boolean = false) : DefaultExtensionConfig() {

    override fun getPluginModules(
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ): List<IPluginModule> {
        val pluginModules = super.getPluginModules(conversationType, targetId)
        val iterator = pluginModules.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Removing through the iterator avoids a concurrent modification error while looping
            // over the same list.
            if ((next is FilePlugin || next is ImagePlugin)) {
                iterator.remove()
            }
        }
        pluginModules.add(ChatImagePlugin())
        if (extraEnabled) {
            pluginModules.add(ChatStatusPlugin())
        }
        return pluginModules
    }
}
