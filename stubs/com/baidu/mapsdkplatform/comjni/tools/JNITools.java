// Stand-in for the map SDK's native tools (JNITools): the coordinate system conversions run on tables inside the
// native library, which is not on this device, so each conversion answers null (no result), as the native call does
// when it cannot convert.
package com.baidu.mapsdkplatform.comjni.tools;

public class JNITools {
    public static double[] baiduToGcj(double latitude, double longitude) {
        return null;
    }

    public static double[] gcjToBaidu(double latitude, double longitude) {
        return null;
    }

    public static double[] wgsToBaidu(double latitude, double longitude) {
        return null;
    }
}
