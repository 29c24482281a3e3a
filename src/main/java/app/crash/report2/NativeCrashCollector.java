/*
 * Collector for native crash tombstones. Each record is parsed into four text fields, and the
 * report text joins whichever of them are non-empty. The report filter prefers the Java trace over
 * the native backtrace. The level comes from which native library first appears in the backtrace.
 */
package app.crash.report2;

import android.text.TextUtils;

import app.crash.report.AbstractCrashReporter;
import app.util.StackFilter;

import cn.rongcloud.xcrash.k_2;

import java.io.File;
import java.util.Map;

public class NativeCrashCollector extends AbstractCrashReporter<NativeCrashData> {

    @Override
    public int getApiLevel() {
        // The backtrace classification is used when it finds an RTC or IM library line; otherwise
        // the inherited level is kept. For example, a first matching line naming an RTC library
        // gives 2, and no match gives super's value.
        String backTrace = currentInfo.parsedData.backTrace;
        if (TextUtils.isEmpty(backTrace)) {
            return super.getApiLevel();
        }
        int apiLevel = StackFilter.classifyNative(backTrace);
        return apiLevel == StackFilter.NONE ? super.getApiLevel() : apiLevel;
    }

    @Override
    public File[] getTombstoneFiles() {
        return k_2.h();
    }

    @Override
    public String getStackText() {
        // Parts are joined in the order Java trace, code, abort message, backtrace, and every part
        // except the backtrace ends with a newline. With only code and backtrace set, the result
        // is code + "\n" + backtrace; with none set, it is empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(currentInfo.parsedData.javaStackTrace)) {
            sb.append(currentInfo.parsedData.javaStackTrace).append("\n");
        }
        if (!TextUtils.isEmpty(currentInfo.parsedData.code)) {
            sb.append(currentInfo.parsedData.code).append("\n");
        }
        if (!TextUtils.isEmpty(currentInfo.parsedData.abortMessage)) {
            sb.append(currentInfo.parsedData.abortMessage).append("\n");
        }
        if (!TextUtils.isEmpty(currentInfo.parsedData.backTrace)) {
            sb.append(currentInfo.parsedData.backTrace);
        }
        return sb.toString();
    }

    @Override
    public NativeCrashData parseCrashInfo(Map<String, String> crashInfoMap) {
        NativeCrashData data = new NativeCrashData();
        data.javaStackTrace = crashInfoMap.get("java stacktrace");
        data.abortMessage = crashInfoMap.get("Abort message");
        data.code = crashInfoMap.get("code");
        data.backTrace = crashInfoMap.get("backtrace");
        return data;
    }

    @Override
    public boolean shouldReport() {
        // A present Java trace decides alone. Without one, the backtrace decides by the two SDK
        // prefixes. With neither, the record is reported.
        if (TextUtils.isEmpty(currentInfo.parsedData.javaStackTrace)) {
            if (!TextUtils.isEmpty(currentInfo.parsedData.backTrace)) {
                return currentInfo.parsedData.backTrace.contains("cn.rongcloud") || currentInfo.parsedData.backTrace.contains("io.rong");
            } else {
                return true;
            }
        }
        return currentInfo.parsedData.javaStackTrace.contains("cn.rongcloud")
                || currentInfo.parsedData.javaStackTrace.contains("io.rong");
    }

    @Override
    public String getLogTag() {
        return "L-crash_native-S";
    }

}
