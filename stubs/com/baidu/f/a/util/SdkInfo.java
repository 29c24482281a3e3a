// Stand-in for the map SDK's build information (SdkInfo): its version numbers come with the SDK's native build, which
// is not here, so each reads as empty; the tag is the product name the SDK reports ("mapsdk").
package com.baidu.f.a.util;

class SdkInfo {
    static String sdkTag = "mapsdk";

    static String versionName() { return ""; }

    static String buildTag() { return ""; }

    static String engineVersion() { return ""; }

    static String platformTag() { return ""; }

    static String coreVersion() { return ""; }
}
