/*
 * Collector for Java crash tombstones. The "java stacktrace" entry of each parsed record is both
 * the report text and the input to the filter. The filter reports empty traces and traces that
 * mention one of the two SDK package prefixes.
 */
package app.crash.report2;

import android.text.TextUtils;

import app.crash.report.AbstractCrashReporter;

import cn.rongcloud.xcrash.k_2;

import java.io.File;
import java.util.Map;

public class JavaCrashCollector extends AbstractCrashReporter<JavaCrashData> {

    @Override
    public File[] getTombstoneFiles() {
        return k_2.g();
    }

    @Override
    public String getStackText() {
        return currentInfo.parsedData.javaStackTrace;
    }

    @Override
    public JavaCrashData parseCrashInfo(Map<String, String> crashInfoMap) {
        JavaCrashData data = new JavaCrashData();
        data.javaStackTrace = crashInfoMap.get("java stacktrace");
        return data;
    }

    @Override
    public boolean shouldReport() {
        // Same rule as the ANR collector: a null or empty trace is reported rather than skipped.
        return TextUtils.isEmpty(currentInfo.parsedData.javaStackTrace)
                || currentInfo.parsedData.javaStackTrace.contains("cn.rongcloud")
                || currentInfo.parsedData.javaStackTrace.contains("io.rong");
    }

    @Override
    public String getLogTag() {
        return "L-crash_java-S";
    }
}
