/*
 * Classifies stack text by matching each line against four static pattern lists that callers can
 * edit. Java traces are checked against SDK-package and io.rong patterns, and native traces
 * against RTC and IM library-file patterns. In both, the first line that matches either list
 * decides the result. Defaults are loaded once by the static initializer, and clearing removes
 * them along with any added patterns.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StackFilter {

    public static final int NONE = 0;

    /**
     * The lists are static and shared across the process, so added patterns affect every later
     * classification.
     */
    private static final List<Pattern> rtcSoPatterns = new ArrayList<>();

    private static final List<Pattern> imSoPatterns = new ArrayList<>();

    private static final List<Pattern> sdkPatterns = new ArrayList<>();

    private static final List<Pattern> ioRongPatterns = new ArrayList<>();

    static {
        addSdkPattern(Pattern.compile(".*cn.rongcloud.*"));
        // A callkit or calllib line also matches the io.rong pattern, but SDK patterns are checked
        // first, so classifyJava returns 2 for it.
        addSdkPattern(Pattern.compile(".*io.rong.callkit.*"));
        addSdkPattern(Pattern.compile(".*io.rong.calllib.*"));

        addRtcSoPattern(Pattern.compile(".*RongRTC.*.so.*"));

        addIoRongPattern(Pattern.compile(".*io.rong.*"));

        addImSoPattern(Pattern.compile(".*RongIM.*.so.*"));
    }


    /**
     * After this, classifyJava returns 1 and classifyNative returns NONE for every input until
     * patterns are added again.
     */
    public static void clearPatterns() {
        sdkPatterns.clear();
        rtcSoPatterns.clear();
        ioRongPatterns.clear();
        imSoPatterns.clear();
    }

    public static void addImSoPattern(Pattern pattern) {
        // Null is ignored, so no list ever holds null and matchesAny can call matcher on each
        // entry.
        if (pattern == null) {
            return;
        }
        imSoPatterns.add(pattern);
    }
    public static void addSdkPattern(Pattern pattern) {
        if (pattern == null) {
            return;
        }
        sdkPatterns.add(pattern);
    }

    public static void addRtcSoPattern(Pattern pattern) {
        if (pattern == null) {
            return;
        }
        rtcSoPatterns.add(pattern);
    }

    private static boolean matchesRtcSo(String line) {
        return matchesAny(line, rtcSoPatterns);
    }

    private static boolean matchesSdk(String line) {
        return matchesAny(line, sdkPatterns);
    }


    // 2 when a line matches an SDK package pattern, 1 otherwise
    public static int classifyJava(String stackTraces) {
        if (TextUtils.isEmpty(stackTraces)) {
            return NONE + 1;
        }
        String[] lines = stackTraces.split("\n");
        // Example: for "at io.rong.imlib.A\nat io.rong.calllib.B", the first line matches only the
        // io.rong pattern, so 1 is returned before the second line is read. With the two lines
        // reversed, the result is 2.
        for (String line : lines) {
            if (matchesSdk(line)) {
                return 2;
            } else if (matchesIoRong(line)) {
                return NONE + 1;
            }
        }
        return NONE + 1;
    }


    public static boolean matchesImSo(String line) {
        return matchesAny(line, imSoPatterns);
    }

    public static boolean matchesIoRong(String line) {
        return matchesAny(line, ioRongPatterns);
    }

    public static void addIoRongPattern(Pattern pattern) {
        if (pattern == null) {
            return;
        }
        ioRongPatterns.add(pattern);
    }

    // 2 for an RTC library frame, 1 for an IM library frame, NONE when neither appears
    public static int classifyNative(String stackTraces) {
        if (TextUtils.isEmpty(stackTraces)) {
            return NONE;
        }
        String[] lines = stackTraces.split("\n");
        // Example: a backtrace whose first line names an IM library file and whose second names an
        // RTC one returns 1, because the scan stops at the first line matching either list.
        for (String line : lines) {
            if (matchesRtcSo(line)) {
                return 2;
            } else if (matchesImSo(line)) {
                return NONE + 1;
            }
        }
        return NONE;
    }

    private static boolean matchesAny(String line, List<Pattern> patterns) {
        // Null or empty lines, and empty pattern lists, never match.
        if (TextUtils.isEmpty(line)) {
            return false;
        }
        if (patterns == null || patterns.isEmpty()) {
            return false;
        }
        for (Pattern pattern : patterns) {
            if (pattern.matcher(line).find()) {
                return true;
            }
        }
        return false;
    }
}
