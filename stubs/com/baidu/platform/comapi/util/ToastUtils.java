// Stand-in for the map SDK's environment holder (minified as ToastUtils): the screen size of the device; the SDK's
// output path and statistics info are set by its engine, which is not here, so they read as empty.
package com.baidu.platform.comapi.util;

import android.content.res.Resources;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public String getOutputPath() {
        return "";
    }

    public String getStatisticsInfo() {
        return "";
    }
}
