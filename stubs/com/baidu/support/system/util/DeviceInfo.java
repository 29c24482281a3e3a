// Stand-in for the host's device information (com.baidu.support.system.util.DeviceInfo): the platform's model and
// SDK level, and a client id made once per process (no id service here).
package com.baidu.support.system.util;

import android.os.Build;

import java.util.UUID;

public class DeviceInfo {
    private static final String CUID = UUID.randomUUID().toString();

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getCuid() {
        return CUID;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
