/*
 * Holds the Java stack trace text of one crash record, copied from its "java stacktrace" entry.
 */
package app.crash.report2;

public class JavaCrashData {

    public String javaStackTrace;

    @Override
    public String toString() {
        return "JavaCrashData{" +
                "javaStackTrace='" + javaStackTrace + '\'' +
                '}';
    }
}
