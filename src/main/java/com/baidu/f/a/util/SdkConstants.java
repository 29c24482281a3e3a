/*
 * Each getter reads SdkInfo again on every call, with no caching; getSdkTag reads a static field
 * directly, while the other five call methods.
 */
package com.baidu.f.a.util;

/**
 * Static accessors for the values held by SdkInfo.
 */
public class SdkConstants {
    public static String getSdkTag() {
        return SdkInfo.sdkTag;
    }

    public static String getVersionName() {
        return SdkInfo.versionName();
    }

    public static String getBuildTag() {
        return SdkInfo.buildTag();
    }

    public static String getEngineVersion() {
        return SdkInfo.engineVersion();
    }

    public static String getPlatformTag() {
        return SdkInfo.platformTag();
    }

    public static String getCoreVersion() {
        return SdkInfo.coreVersion();
    }
}
