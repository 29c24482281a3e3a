package app.crash

import android.os.Looper
import app.crash.tombstone.ThreadStackParser
import cn.rongcloud.xcrash.o
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * Jobs: the capture App starts. Java crashes are captured into tombstones, and ten seconds after start-up the stored
 * ones are read back, reported through FwLog when their stack names the SDK, and deleted either way; a main thread
 * blocked past the watchdog's limit is reported as an ANR.
 */
@RunWith(RobolectricTestRunner::class)
class CrashCaptureTest {

    private fun crashInThread(error: Throwable) {
        val thread = Thread { throw error }
        thread.start()
        thread.join()
    }

    @Test
    fun capturedCrashesAreReportedOnlyWhenTheyNameTheSdkAndAreThenDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            // App started the capture once per process (the first test's); this sets the IM version and schedules a report
            CrashManager.getInstance().initWith(app, "5.1.0", "")
            crashInThread(IllegalStateException("socket closed in io.rong.imlib.NativeClient"))
            crashInThread(IllegalArgumentException("bad page index"))

            val dir = File(o.c())
            val tombstones = dir.listFiles { f -> f.name.endsWith(".java.xcrash") }!!
            assertEquals(2, tombstones.size)
            assertTrue(tombstones.all { it.readText().contains("crash_uuid:\n") })

            ShadowLog.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            val deadline = System.currentTimeMillis() + 5000
            while (dir.listFiles { f -> f.name.endsWith(".java.xcrash") }!!.isNotEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
            }

            assertEquals(0, dir.listFiles { f -> f.name.endsWith(".java.xcrash") }!!.size)
            val reports = ShadowLog.getLogsForTag("L-crash_java-S").map { it.msg }
            assertEquals(1, reports.size)
            assertTrue(reports[0].contains("io.rong.imlib.NativeClient"))
            assertTrue(reports[0].contains("\"imVersion\":\"5.1.0\""))
            assertTrue(reports[0].contains("\"appName\":\"" + app.packageName + "\""))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun theMainThreadsStackIsFoundAlsoWhenItsBlockEndsTheDump() {
        val dump = "\"main\" prio=5 tid=1 Blocked\n  at io.rong.imlib.NativeClient.connect(NativeClient.java:10)"
        assertEquals(dump + "\n", ThreadStackParser.extractMainThreadStack("\"Signal Catcher\" daemon prio=5\n  at x.y\n\n" + dump))
    }

    @Test
    fun aMainThreadBlockedPastTheWatchdogsLimitIsReportedAsAnAnr() {
        // a responsive main thread for one interval of the watchdog App started: its ticks run, so the stall below is new
        val responsiveUntil = System.currentTimeMillis() + 5500
        while (System.currentTimeMillis() < responsiveUntil) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        ShadowLog.clear()
        val deadline = System.currentTimeMillis() + 12000
        // the test runs on the main thread: while it waits here, no tick of the watchdog runs
        while (ShadowLog.getLogsForTag("L-crash_anr-S").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
        }
        val reports = ShadowLog.getLogsForTag("L-crash_anr-S").map { it.msg }
        assertEquals(1, reports.size)
        assertTrue(reports[0].contains("aMainThreadBlockedPastTheWatchdogsLimitIsReportedAsAnAnr"))
    }
}
