// Stand-in for the IM kit's centre (RongCloud io.rong.imkit.IMCenter): sends and inserts messages through the app's
// interceptor into the store on this device and tells the open chat screens. A sent message is kept as sent; there is
// no other side that receives it or answers, so the receive listeners are kept but never called.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }
}
