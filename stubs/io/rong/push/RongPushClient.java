// Stand-in for the IM SDK's push client (RongCloud io.rong.push.RongPushClient): keeps the push settings. No vendor
// push service can be reached from here, so nothing registers with one; messages show inside the app only.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public final class RongPushClient {
    private static PushConfig pushConfig;

    private RongPushClient() {
    }

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
