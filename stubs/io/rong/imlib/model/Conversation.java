// Stand-in for the IM SDK's conversation record (RongCloud io.rong.imlib.model.Conversation): a conversation of the
// store on this device with its latest message.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE }

    private final ConversationType conversationType;
    private final String targetId;
    private final boolean top;
    private final Message latest;

    public Conversation(ConversationType conversationType, String targetId, boolean top, Message latest) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.top = top;
        this.latest = latest;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    /** Nothing is received here from other users, so no message waits unread. */
    public int getUnreadMessageCount() {
        return 0;
    }

    public long getReceivedTime() {
        return latest == null ? 0 : latest.getSentTime();
    }
}
