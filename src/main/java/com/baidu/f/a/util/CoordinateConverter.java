/*
 * Wraps three native coordinate conversions. Each takes a LatLng, passes its latitude and then its
 * longitude, and builds a new LatLng from the two-element array that comes back.
 */
package com.baidu.f.a.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comjni.tools.JNITools;

public class CoordinateConverter {
    /**
     * 百度坐标转换为国测局坐标
     *
     * @param source 百度坐标
     * @return 国测局坐标
     */
    public static LatLng baiduToGcj(LatLng source) {
        if (source == null) {
            return null;
        }

        // A null input or a null native result gives null rather than an exception; index 0
        // becomes the latitude and index 1 the longitude.
        double[] result = JNITools.baiduToGcj(source.latitude, source.longitude);
        if (result == null) {
            return null;
        }
        return new LatLng(result[0], result[1]);
    }

    /**
     * 国测局坐标转换为百度坐标
     *
     * @param source 国测局坐标
     * @return 百度坐标
     */
    public static LatLng gcjToBaidu(LatLng source) {
        if (source == null) {
            return null;
        }

        // Same null handling and index order as baiduToGcj.
        double[] result = JNITools.gcjToBaidu(source.latitude, source.longitude);
        if (result == null) {
            return null;
        }
        return new LatLng(result[0], result[1]);
    }

    /**
     * WGS坐标转换为百度坐标
     *
     * @param source WGS坐标
     * @return 百度坐标
     */
    public static LatLng wgsToBaidu(LatLng source) {
        if (source == null) {
            return null;
        }

        // Same pattern again: a null input or a null native result gives null.
        double[] result = JNITools.wgsToBaidu(source.latitude, source.longitude);
        if (result == null) {
            return null;
        }
        return new LatLng(result[0], result[1]);
    }
}
