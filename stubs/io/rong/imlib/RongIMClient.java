// Stand-in for the IM SDK's client (RongCloud io.rong.imlib.RongIMClient). There is no IM cloud here: connecting
// takes the token as it is, the messages live in the store on this device (MessageStore) under the current user; what
// other users send arrives through IMCenter.deliver. No typing status or blocked-connection state ever comes in.
package io.rong.imlib;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static TypingStatusListener typingStatusListener;

    static {
        register(TextMessage.class);
        register(ImageMessage.class);
        register(InformationNotificationMessage.class);
    }

    private Context context;
    private String currentUserId = "";
    private MessageStore store;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            register(type);
        }
    }

    private static void register(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** The content of a stored message, or null when its type is not registered. */
    static MessageContent decode(String name, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(name);
        try {
            return type == null ? null : type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void connect(String token, ResultCallback<String> callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        callback.onSuccess(INSTANCE.currentUserId);
    }

    public void logout() {
        status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        setCurrentUserId("");
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The user this device sends as; the IM cloud would name it from the token, which it cannot here. */
    public void setCurrentUserId(String userId) {
        currentUserId = userId == null ? "" : userId;
    }

    /** The store of the current user, opened on first use. */
    public synchronized MessageStore store() {
        String name = "im_" + currentUserId + ".db";
        if (store == null || !name.equals(store.getDatabaseName())) {
            store = new MessageStore(context, currentUserId);
        }
        return store;
    }

    /** The store of another user of this device, for the IM server's delivery; the caller closes it. */
    public MessageStore storeOf(String userId) {
        return new MessageStore(context, userId);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, UNCONNECTED, CONN_USER_BLOCKED }
    }

    public interface TypingStatusListener {
        /** typingContentTypes holds the content type names being typed; empty when the other side stopped. */
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                   Collection<String> typingContentTypes);
    }

    public enum ErrorCode { PARAMETER_ERROR }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }
}
