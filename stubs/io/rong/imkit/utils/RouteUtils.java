// Stand-in for the IM kit's screen routing (RongCloud io.rong.imkit.utils.RouteUtils): opens the activity the app
// registered for a conversation, with the target id and conversation type as extras.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public final class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    private RouteUtils() {
    }

    public enum RongActivityType { ConversationActivity }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   Bundle extras) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        // When no activity has been registered, nothing opens; IMKit instead falls back to its own
        // conversation activity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(context, activity)
                .putExtra(TARGET_ID, targetId)
                .putExtra(CONVERSATION_TYPE, type.name());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
