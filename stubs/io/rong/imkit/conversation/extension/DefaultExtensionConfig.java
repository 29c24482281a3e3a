// Stand-in for the IM kit's default input settings (RongCloud io.rong.imkit.conversation.extension.
// DefaultExtensionConfig): the plug-ins of the chat input's "+" panel.
package io.rong.imkit.conversation.extension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionConfig {
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type, String targetId) {
        return new ArrayList<>(Arrays.asList(new ImagePlugin(), new FilePlugin()));
    }
}
