// Stand-in for the crash report service SDK (Tencent Bugly), which uploads crash reports to the vendor's cloud.
// Here a crash report is a file: an uncaught exception is written, with the app id and the user id set, to
// <files dir>/bugly/crash_<time>.txt, and then handed on to the previous default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class CrashReport {
    private static volatile String userId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        File folder = new File(context.getFilesDir(), "bugly");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            long time = System.currentTimeMillis();
            File report = new File(folder, "crash_" + time + ".txt");
            if (folder.isDirectory() || folder.mkdirs()) {
                try (FileWriter writer = new FileWriter(report)) {
                    writer.write("app: " + appId + "\nuser: " + userId + "\ntime: " + time + "\nthread: "
                            + thread.getName() + "\n\n" + Log.getStackTraceString(throwable));
                } catch (IOException e) {
                    Log.w("CrashReport", "crash report not written", e);
                }
            }
            if (debug) {
                Log.d("CrashReport", "crash report " + report);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
