// Stand-in for the map engine's message registry (minified com.baidu.platform.comjni.engine.a): handlers registered
// per engine message id. The engine that would send them is a renderer not on this device, so none arrives.
package com.baidu.platform.comjni.engine;

import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private static final Map<Integer, List<Handler>> HANDLERS = new ConcurrentHashMap<>();

    public static void a(int what, Handler handler) {
        HANDLERS.computeIfAbsent(what, k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public static void b(int what, Handler handler) {
        List<Handler> list = HANDLERS.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }
}
