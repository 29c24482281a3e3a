// Stand-in for the IM kit's centre (RongCloud io.rong.imkit.IMCenter): sends and inserts messages through the app's
// interceptor into the store on this device and tells the open chat screens. The IM server's delivery stands in
// deliver: a private message sent goes into the receiver's store on this device (where that user reads it once logged
// in here); nothing answers in the receiver's place.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private MessageInterceptor interceptor;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Sends the message unless the interceptor stops it; the callback, if any, gets it once it is kept. */
    public void sendMessage(Message message, RongIMClient.ResultCallback<Message> callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        keep(message, Message.SentStatus.SENT, System.currentTimeMillis());
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            deliver(message.getSenderUserId(), message.getTargetId(), message.getContent());
        }
        if (interceptor != null) {
            interceptor.interceptOnSentMessage(message);
        }
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Puts a message into the conversation on this device only, as if this user had sent it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        long time = System.currentTimeMillis();
        if (interceptor != null && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, time)) {
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        keep(message, sentStatus, time);
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    private void keep(Message message, Message.SentStatus status, long time) {
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setSentStatus(status);
        message.setSentTime(time);
        RongIMClient.getInstance().store().insert(message);
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        return RongIMClient.getInstance().store().messages(type, targetId);
    }

    public List<Conversation> getConversationList() {
        return RongIMClient.getInstance().store().conversations();
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return RongIMClient.getInstance().store().conversation(type, targetId);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId) {
        RongIMClient.getInstance().store().clear(type, targetId);
        changed();
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top) {
        RongIMClient.getInstance().store().setTop(type, targetId, top);
        changed();
    }

    /** Listens for any change of messages, conversations or user records, to redraw a screen. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /**
     * The IM server hands a private message of fromUserId to toUserId: kept in toUserId's store; when toUserId is the
     * user connected here, the interceptor and the receive listeners get it first, like a message that came in.
     */
    public void deliver(String fromUserId, String toUserId, MessageContent content) {
        Message message = Message.obtain(fromUserId, Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(fromUserId);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        RongIMClient client = RongIMClient.getInstance();
        if (!toUserId.equals(client.getCurrentUserId())) {
            try (MessageStore store = client.storeOf(toUserId)) {
                store.insert(message);
            }
            return;
        }
        if (interceptor != null && interceptor.interceptReceivedMessage(message, 0, false, false)) {
            return;
        }
        client.store().insert(message);
        for (OnReceiveMessageListener listener : receiveListeners) {
            listener.onReceived(message, 0);
        }
        changed();
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }
}
