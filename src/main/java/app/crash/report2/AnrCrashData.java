/*
 * Holds the main-thread stack text extracted from one ANR record; AnrCrashCollector reads it as
 * report text.
 */
package app.crash.report2;

public class AnrCrashData {

    public String mainTrace;

    @Override
    public String toString() {
        return "ANRCrashData{" +
                "mainTrace='" + mainTrace + '\'' +
                '}';
    }
}
