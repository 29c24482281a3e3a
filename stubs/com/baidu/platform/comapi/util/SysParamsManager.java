// Stand-in for the map SDK's system parameters (SysParamsManager): keeps the parameters set, by key, for the engine.
package com.baidu.platform.comapi.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SysParamsManager {
    private static final SysParamsManager INSTANCE = new SysParamsManager();
    private final Map<String, String> params = new ConcurrentHashMap<>();

    public static SysParamsManager getInstance() {
        return INSTANCE;
    }

    public void setParams(String key, String value) {
        params.put(key, value);
    }
}
