/*
 * Holds one process-wide list of AppLifecycleListeners and fans each lifecycle event out to them
 * in registration order, skipping null entries.
 */
package com.baidu.f.a.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    /**
     * Volatile so that double-checked locking never hands another thread a registry whose
     * constructor has not finished.
     */
    private static volatile ListenerRegistry instance;

    private List<AppLifecycleListener> listeners = null;

    private ListenerRegistry() {
        listeners = new ArrayList<AppLifecycleListener>();
    }

    public static ListenerRegistry getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a registry.
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void disableAll(String message) {
        for (AppLifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onDisable(message);
        }
    }

    public void detachAll(Context context) {
        for (AppLifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onDetach(context);
        }
    }

    /**
     * There is no locking and no duplicate check, so a listener registered twice gets every event
     * twice, and a null entry is accepted and then skipped.
     */
    public void register(AppLifecycleListener listener) {
        listeners.add(listener);
    }

    public void enableAll(String message) {
        for (AppLifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onEnable(message);
        }
    }

    public void attachAll(Context context) {
        for (AppLifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onAttach(context);
        }
    }
}
