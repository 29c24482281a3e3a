// Stand-in for the IM kit's list data processor (RongCloud io.rong.imkit.config.DataProcessor): the conversation
// list keeps the conversations of the supported types and shows what filtered() returns.
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface DataProcessor<T> {
    Conversation.ConversationType[] supportedTypes();

    List<T> filtered(List<T> data);

    /** True folds all conversations of the type into one row; the conversation list here keeps one row each. */
    boolean isGathered(Conversation.ConversationType type);
}
