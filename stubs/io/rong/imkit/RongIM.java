// Stand-in for the IM kit's entry point (RongCloud io.rong.imkit.RongIM): starts the client on this device, keeps the
// chat screens' click listener and the user records (name and portrait per user id) that the screens show.
// A record not known yet is asked of the app's UserInfoProvider, which may answer later through refreshUserInfoCache.
package io.rong.imkit;

import android.app.Application;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationClickListener conversationClickListener;

    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserInfoProvider userInfoProvider;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The app key names the app to the IM cloud, and push needs that cloud: neither exists here. */
    public static void init(Application application, String appKey, boolean enablePush) {
        RongIMClient.init(application);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        IMCenter.getInstance().setMessageInterceptor(interceptor);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        IMCenter.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        IMCenter.getInstance().changed();
    }

    /** The record of the user, or null while the provider has not given it yet. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null && asked.add(userId)) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public interface UserInfoProvider {
        /** The record, or null when it comes later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
