// Stand-in for the crash capture library (xCrash as repackaged by RongCloud, minified): device information.
package cn.rongcloud.xcrash;

import android.os.Build;

public final class j_2 {
    private j_2() {
    }

    /** The device's model. */
    public static String a() {
        return Build.MODEL;
    }
}
