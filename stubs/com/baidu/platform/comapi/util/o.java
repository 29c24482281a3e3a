// Stand-in for the map SDK's background executor (minified com.baidu.platform.comapi.util.o): one worker thread.
package com.baidu.platform.comapi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class o {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mapsdk-worker");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService b() {
        return EXECUTOR;
    }
}
