// Stand-in for the IM SDK's message record (RongCloud io.rong.imlib.model.Message): one message of a conversation as
// the store on this device keeps it; one from another user is a received one.
package io.rong.imlib.model;

import io.rong.imlib.RongIMClient;

public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    public enum SentStatus { SENDING, FAILED, SENT }

    public enum ReceivedStatus { UNREAD, READ }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private SentStatus sentStatus = SentStatus.SENDING;
    private MessageContent content;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    /**
     * The direction is worked out from the sender, unlike the SDK, which stores it on the message.
     * A null sender, or one equal to the current user, counts as SEND. For example, after
     * setCurrentUserId("a"), sender "a" gives SEND and sender "b" gives RECEIVE.
     */
    public MessageDirection getMessageDirection() {
        return senderUserId == null || senderUserId.equals(RongIMClient.getInstance().getCurrentUserId())
                ? MessageDirection.SEND : MessageDirection.RECEIVE;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
