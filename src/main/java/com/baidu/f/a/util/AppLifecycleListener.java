/*
 * Callbacks fanned out by ListenerRegistry: attach and detach receive a Context, while enable and
 * disable receive a message.
 */
package com.baidu.f.a.util;

import android.content.Context;

public interface AppLifecycleListener {
    void onAttach(Context context);

    void onEnable(String message);

    void onDetach(Context context);

    void onDisable(String message);
}
