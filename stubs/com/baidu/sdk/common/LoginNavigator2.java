// Stand-in for the host's SDK switches (com.baidu.sdk.common): debug mode and the log monitor are the device's
// settings, given as system properties mapsdk.debug and mapsdk.logmonitor ("true" turns one on); none set means off.
package com.baidu.sdk.common;

public class LoginNavigator2 {
    public static boolean isDebugMode() {
        return Boolean.getBoolean("mapsdk.debug");
    }

    public static boolean isLogMonitorEnabled() {
        return Boolean.getBoolean("mapsdk.logmonitor");
    }
}
