// Stand-in for the crash capture library (xCrash as repackaged by RongCloud, minified): XCrash with its
// InitParameters (o.b). On a device it catches Java crashes, native crashes (signal handlers) and ANRs (the
// SIGQUIT trace) and writes a tombstone file for each. Here it catches Java crashes through the default
// uncaught-exception handler: it writes a tombstone "tombstone_<time>_<app version>__<process>.java.xcrash" into
// the log folder (header lines, then the sections "java stacktrace" and "other threads", read back by l_2), keeps
// at most the given number of Java tombstones, tells the Java callback, and hands the crash on to the previous
// handler when rethrow is set (the stand-in never kills the process itself). Native and ANR capture need a
// device's signals: their settings are accepted and nothing is written for them.
package cn.rongcloud.xcrash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps the log folder in a static field that k_2 lists from, so tombstones are only listed after
 * a successful init; the installed handler reads the builder's settings when a crash happens, not
 * at init.
 */
public final class o {
    private static final String TAG = "xcrash";
    private static volatile String logDir;

    private o() {
    }

    /** InitParameters */
    public static final class b {
        String appVersion;
        String logDir;
        boolean javaEnabled = true;
        boolean javaRethrow = true;
        int javaLogCountMax = 10;
        String[] javaDumpThreadsWhiteList;
        int javaDumpThreadsCountMax;
        f_2 javaCallback;
        boolean nativeEnabled = true;
        boolean nativeRethrow = true;
        int nativeLogCountMax = 10;
        String[] nativeDumpThreadsWhiteList;
        int nativeDumpThreadsCountMax;
        f_2 nativeCallback;
        boolean anrEnabled = true;
        boolean anrRethrow = true;
        int anrLogCountMax = 10;
        f_2 anrCallback;
        /**
         * Only stored: this stub keeps no placeholder files, unlike the library, which creates
         * them in the log folder so that a crash can still be written on a full disk.
         */
        int placeholderCountMax;
        int traceLinesMax;

        /** setAppVersion */
        public b a(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /** setLogDir */
        public b b(String logDir) {
            this.logDir = logDir;
            return this;
        }

        /** enableJavaCrashHandler */
        public b e() {
            javaEnabled = true;
            return this;
        }

        /** disableJavaCrashHandler */
        public b b() {
            javaEnabled = false;
            return this;
        }

        /** setJavaRethrow */
        public b h(boolean rethrow) {
            javaRethrow = rethrow;
            return this;
        }

        /** setJavaLogCountMax */
        public b f(int max) {
            javaLogCountMax = max;
            return this;
        }

        /** setJavaDumpAllThreadsWhiteList: regular expressions of the thread names to dump */
        public b a(String[] whiteList) {
            javaDumpThreadsWhiteList = whiteList;
            return this;
        }

        /** setJavaDumpAllThreadsCountMax */
        public b e(int max) {
            javaDumpThreadsCountMax = max;
            return this;
        }

        /** setJavaCallback */
        public b c(f_2 callback) {
            javaCallback = callback;
            return this;
        }

        /** enableNativeCrashHandler */
        public b f() {
            nativeEnabled = true;
            return this;
        }

        /** disableNativeCrashHandler */
        public b c() {
            nativeEnabled = false;
            return this;
        }

        /** setNativeRethrow */
        public b n(boolean rethrow) {
            nativeRethrow = rethrow;
            return this;
        }

        /** setNativeLogCountMax */
        public b l(int max) {
            nativeLogCountMax = max;
            return this;
        }

        /** setNativeDumpAllThreadsWhiteList */
        public b b(String[] whiteList) {
            nativeDumpThreadsWhiteList = whiteList;
            return this;
        }

        /** setNativeDumpAllThreadsCountMax */
        public b k(int max) {
            nativeDumpThreadsCountMax = max;
            return this;
        }

        /** setNativeCallback */
        public b d(f_2 callback) {
            nativeCallback = callback;
            return this;
        }

        /** enableAnrCrashHandler */
        public b d() {
            anrEnabled = true;
            return this;
        }

        /** disableAnrCrashHandler */
        public b a() {
            anrEnabled = false;
            return this;
        }

        /** setAnrRethrow */
        public b d(boolean rethrow) {
            anrRethrow = rethrow;
            return this;
        }

        /** setAnrLogCountMax */
        public b a(int max) {
            anrLogCountMax = max;
            return this;
        }

        /** setAnrCallback */
        public b a(f_2 callback) {
            anrCallback = callback;
            return this;
        }

        /** setPlaceholderCountMax: files a device keeps ready for a crash when the disk is full */
        public b p(int max) {
            placeholderCountMax = max;
            return this;
        }

        /** the most lines written for one stack */
        public b q(int max) {
            traceLinesMax = max;
            return this;
        }
    }

    /** init: returns 0 when the capture is set up. */
    public static synchronized int a(Context context, b params) {
        String dir = params.logDir != null ? params.logDir : context.getFilesDir() + "/tombstones";
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return -1;
        }
        logDir = dir;
        // Each call installs another handler chained to the one before it, unlike the library,
        // which sets up capture only on its first init call and returns 0 on later calls without
        // doing anything.
        if (params.javaEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new JavaCrashHandler(context.getApplicationContext(), params,
                    Thread.getDefaultUncaughtExceptionHandler()));
        }
        return 0;
    }

    /** getLogDir */
    public static String c() {
        return logDir;
    }

    private static final class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
        private final Context context;
        private final b params;
        private final Thread.UncaughtExceptionHandler previous;
        private final Date startTime = new Date();

        JavaCrashHandler(Context context, b params, Thread.UncaughtExceptionHandler previous) {
            this.context = context;
            this.params = params;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Date crashTime = new Date();
            String text = tombstone(thread, throwable, crashTime);
            String process = context.getApplicationInfo().processName;
            String name = String.format(Locale.US, "tombstone_%020d_%s__%s%s", crashTime.getTime() * 1000,
                    params.appVersion, process, k_2.JAVA_SUFFIX).replace('/', '_');
            String path = null;
            String emergency = null;
            synchronized (o.class) {
                File file = new File(logDir, name);
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(text);
                    path = file.getPath();
                } catch (IOException e) {
                    emergency = text;
                }
                File[] kept = k_2.list(k_2.JAVA_SUFFIX);
                for (int i = 0; params.javaLogCountMax > 0 && i < kept.length - params.javaLogCountMax; i++) {
                    k_2.a(kept[i]);
                }
            }
            if (params.javaCallback != null) {
                try {
                    params.javaCallback.a(path, emergency);
                } catch (Exception e) {
                    Log.w(TAG, "java crash callback failed", e);
                }
            }
            if (params.javaRethrow && previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }

        private String tombstone(Thread thread, Throwable throwable, Date crashTime) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(state);
            boolean foreground = state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            String process = context.getApplicationInfo().processName;
            // Unlike the library's Java tombstones, this one has no logcat, open files or memory
            // info sections.
            StringBuilder sb = new StringBuilder("*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***\n")
                    .append("Tombstone maker: 'xCrash stand-in'\n")
                    .append("Crash type: 'java'\n")
                    .append("Start time: '").append(iso.format(startTime)).append("'\n")
                    .append("Crash time: '").append(iso.format(crashTime)).append("'\n")
                    .append("App ID: '").append(context.getPackageName()).append("'\n")
                    .append("App version: '").append(params.appVersion).append("'\n")
                    .append("API level: '").append(Build.VERSION.SDK_INT).append("'\n")
                    .append("OS version: '").append(Build.VERSION.RELEASE).append("'\n")
                    .append("Manufacturer: '").append(Build.MANUFACTURER).append("'\n")
                    .append("Brand: '").append(Build.BRAND).append("'\n")
                    .append("Model: '").append(Build.MODEL).append("'\n")
                    .append("Build fingerprint: '").append(Build.FINGERPRINT).append("'\n")
                    .append("ABI: '").append(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "").append("'\n")
                    .append("foreground: '").append(foreground ? "yes" : "no").append("'\n")
                    .append("pid: ").append(Process.myPid()).append(", tid: ").append(thread.getId())
                    .append(", name: ").append(thread.getName()).append("  >>> ").append(process).append(" <<<\n\n")
                    .append("java stacktrace:\n").append(limit(Log.getStackTraceString(throwable))).append("\n\n");
            // The section is written only when a white list was set, unlike the library, which by
            // default dumps all other threads and uses the white list only to filter them.
            if (params.javaDumpThreadsWhiteList != null) {
                sb.append("other threads:\n").append(otherThreads(thread)).append("\n\n");
            }
            return sb.toString();
        }

        /** The other threads whose names match the white list, as the runtime's thread dump shows them. */
        private String otherThreads(Thread crashed) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                if (thread == crashed || !matches(thread.getName())) {
                    continue;
                }
                if (params.javaDumpThreadsCountMax > 0 && count == params.javaDumpThreadsCountMax) {
                    break;
                }
                count++;
                StringBuilder stack = new StringBuilder();
                for (StackTraceElement element : entry.getValue()) {
                    stack.append("  at ").append(element).append('\n');
                }
                sb.append('"').append(thread.getName()).append("\" prio=").append(thread.getPriority())
                        .append(" tid=").append(thread.getId()).append(' ').append(thread.getState()).append('\n')
                        .append(limit(stack.toString())).append("\n\n");
            }
            return "DALVIK THREADS (" + count + "):\n" + sb + "----- end " + Process.myPid() + " -----";
        }

        private boolean matches(String name) {
            for (String regex : params.javaDumpThreadsWhiteList) {
                if (Pattern.matches(regex, name)) {
                    return true;
                }
            }
            return false;
        }

        private String limit(String stack) {
            String trimmed = stack.endsWith("\n") ? stack.substring(0, stack.length() - 1) : stack;
            if (params.traceLinesMax <= 0) {
                return trimmed;
            }
            String[] lines = trimmed.split("\n");
            if (lines.length <= params.traceLinesMax) {
                return trimmed;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < params.traceLinesMax; i++) {
                sb.append(lines[i]).append('\n');
            }
            return sb.append("    ...").toString();
        }
    }
}
