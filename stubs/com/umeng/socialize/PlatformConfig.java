// Stand-in for the sharing SDK (Umeng share-core): takes the WeChat app key pair and file provider to share with.
package com.umeng.socialize;

import com.umeng.commonsdk.UMConfigure;

public final class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
        UMConfigure.log("weixin " + id);
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
