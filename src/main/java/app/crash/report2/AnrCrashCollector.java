/*
 * Collector for ANR tombstones. It reduces each parsed record to the main thread's stack and uses
 * that stack as the report text. It reports only when the stack is empty or mentions one of the
 * two SDK package prefixes.
 */
package app.crash.report2;

import android.text.TextUtils;

import app.crash.report.AbstractCrashReporter;
import app.crash.tombstone.ThreadStackParser;

import cn.rongcloud.xcrash.k_2;

import java.io.File;
import java.util.Map;

public class AnrCrashCollector extends AbstractCrashReporter<AnrCrashData> {

    @Override
    public File[] getTombstoneFiles() {
        return k_2.f();
    }


    @Override
    public String getStackText() {
        return currentInfo.parsedData.mainTrace;
    }

    @Override
    public AnrCrashData parseCrashInfo(Map<String, String> crashInfoMap) {
        AnrCrashData anrCrashData = new AnrCrashData();
        // The main thread's trace is taken from the "other threads" entry through
        // ThreadStackParser. A missing key gives null, which is passed on as it is.
        String mainTrace = crashInfoMap.get("other threads");
        anrCrashData.mainTrace = ThreadStackParser.extractMainThreadStack(mainTrace);
        return anrCrashData;
    }

    @Override
    public boolean shouldReport() {
        // A null or empty trace still counts as reportable, so records with no extracted stack are
        // not filtered out.
        return TextUtils.isEmpty(currentInfo.parsedData.mainTrace)
                || currentInfo.parsedData.mainTrace.contains("cn.rongcloud")
                || currentInfo.parsedData.mainTrace.contains("io.rong");
    }

    @Override
    public String getLogTag() {
        return "L-crash_anr-S";
    }
}
