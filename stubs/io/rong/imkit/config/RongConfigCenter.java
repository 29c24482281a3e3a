// Stand-in for the IM kit's settings (RongCloud io.rong.imkit.config.RongConfigCenter): the message providers the
// chat screen draws with and the data processor of the conversation list. Read receipts and burn-after-reading need a
// reader on the other side, which does not exist here, so those switches have nothing to act on.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public final class RongConfigCenter {
    private static final FeatureConfig FEATURE = new FeatureConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final ConversationListConfig LIST = new ConversationListConfig();

    private RongConfigCenter() {
    }

    public static FeatureConfig featureConfig() {
        return FEATURE;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static ConversationListConfig conversationListConfig() {
        return LIST;
    }

    public static class FeatureConfig {
        public void enableReadReceipt(Conversation.ConversationType... types) {
        }

        public void enableDestruct(boolean enable) {
        }
    }

    public static class ConversationConfig {
        private final List<BaseMessageItemProvider<?>> providers =
                new ArrayList<>(Arrays.asList(new TextMessageItemProvider(), new ImageMessageItemProvider()));

        public void addMessageProvider(BaseMessageItemProvider<?> provider) {
            providers.add(provider);
        }

        public List<BaseMessageItemProvider<?>> getMessageProviders() {
            return providers;
        }

        /** The provider that draws the content, or null when none does. */
        public BaseMessageItemProvider<?> getMessageProvider(MessageContent content) {
            for (BaseMessageItemProvider<?> provider : providers) {
                if (provider.isMessageViewType(content)) {
                    return provider;
                }
            }
            return null;
        }
    }

    public static class ConversationListConfig {
        private DataProcessor<Conversation> dataProcessor;

        public void setDataProcessor(DataProcessor<Conversation> processor) {
            dataProcessor = processor;
        }

        public DataProcessor<Conversation> getDataProcessor() {
            return dataProcessor;
        }
    }
}
