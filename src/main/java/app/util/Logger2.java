/*
 * Writes to the Android log under one fixed tag, but only while CrashManager reports debug mode;
 * otherwise each call does nothing.
 */
package app.util;

import android.util.Log;

import app.crash.CrashManager;

public class Logger2 {

    private static final String TAG = "RongCloudLogger";

    public static void debug(String msg) {
        if (CrashManager.getInstance().isDebug()) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (CrashManager.getInstance().isDebug()) {
            Log.e(TAG, msg);
        }
    }

    public static void debug(String msg, Throwable error) {
        if (CrashManager.getInstance().isDebug()) {
            Log.d(TAG, msg, error);
        }
    }

}
