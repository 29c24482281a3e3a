package app.crash.report;

import app.crash.report2.AnrCrashCollector;
import app.crash.report2.JavaCrashCollector;
import app.crash.report2.NativeCrashCollector;
import app.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the three registered collectors, Java then native then ANR, on one background thread. Each
 * submitReport queues a full pass, and the single thread keeps passes from overlapping.
 */
public final class CrashReportDispatcher {

    private static final List<AbstractCrashReporter> REPORTERS = new ArrayList<>();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    static {
        REPORTERS.add(new JavaCrashCollector());
        REPORTERS.add(new NativeCrashCollector());
        REPORTERS.add(new AnrCrashCollector());
    }

    static void reportAll() {
        runReporters();
    }

    public static void submitReport() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception is discarded; runReporters has no per-reporter catch, so one
                    // failing reporter also skips the reporters after it in that pass.
                    CrashReportDispatcher.reportAll();
                } catch (Exception e) {}
            }
        });
    }

    // 依次执行已注册的报告器
    private static void runReporters() {
        if (REPORTERS.isEmpty()) {
            Logger2.debug("crash report not register!");
            return;
        }
        for (AbstractCrashReporter reporter : REPORTERS) {
            reporter.processTombstones();
        }
    }
}
