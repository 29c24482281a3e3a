/*
 * Turns each detected ANR into one log record. It prints the exception's stack and shortens the
 * exception class name in it. It then writes a pipe-separated header of field names followed by
 * the matching values in the same order. A report whose printed stack is empty is dropped without
 * writing anything.
 */
package app.anr;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.crash.CrashManager;
import app.util.AbiUtils;
import app.util.Logger2;
import app.util.StackFilter;

import io.rong.common.fwlog.FwLog;

public final class AnrReporter implements AnrWatchDog.AnrListener {

    @Override
    public void reportAnr(AnrException exception) {
        String stackTraces = Log.getStackTraceString(exception);
        stackTraces = AnrException.stripPrefix(stackTraces);
        // The six %s slots are filled with literal field names, not values. The result is a header
        // string "APILevel|abi|brand|model|imVersion|...|stacks" that names the ten values passed
        // to the log writer below, in that order.
        String ANRMessage = String.format("APILevel|abi|brand|model|%s|%s|%s|%s|%s|%s",
                "imVersion",
                "rtcVersion",
                "crashTimestamp",
                "isDebug",
                "appName",
                "stacks");
        if (TextUtils.isEmpty(stackTraces)) {
            return;
        }
        String tag = "L-crash_anr-S";
        // The level argument comes from classifyJava. It is 2 when the first line matching either
        // of its pattern lists matches an SDK package pattern, and 1 otherwise.
        FwLog.write(0, StackFilter.classifyJava(stackTraces), tag,
                ANRMessage,
                Build.VERSION.SDK_INT,
                AbiUtils.getAbi(),
                Build.BRAND,
                Build.MODEL,
                CrashManager.getInstance().getAppVersion(),
                CrashManager.getInstance().getRtcVersion(),
                System.currentTimeMillis(),
                CrashManager.getInstance().isDebug(),
                CrashManager.getInstance().getPackageName(),
                stackTraces
        );
        if (CrashManager.getInstance().isDebug()) {
            Logger2.debug("ANRWatchDog report ANR " + stackTraces);
        }
    }
}
