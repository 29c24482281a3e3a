/*
 * Exception for an unresponsive thread. It keeps a reference to that thread and adopts the
 * thread's current frames as its own stack trace, so a printed trace shows where the watched
 * thread was stuck.
 */
package app.anr;

final class AnrException extends RuntimeException {

    private static final long serialVersionUID = 252541144579117016L;

    private static final String PREFIXED_NAME = "cn.rongcloud.wrapper.watchdog.ApplicationNotResponding";
    private static final String SHORT_NAME = "wrapper.watchdog.ApplicationNotResponding";

    private final Thread thread;

    AnrException(String message, Thread thread) {
        super(message);
        this.thread = thread;
        // This replaces the trace filled in at construction. Without it, the trace would point at
        // the code that created the exception rather than at the blocked thread.
        StackTraceElement[] stackTrace = thread.getStackTrace();
        setStackTrace(stackTrace);
    }

    // shortens the fully qualified exception class name in a printed stack trace
    public static String stripPrefix(String stackTraces) {
        return stackTraces.replace(PREFIXED_NAME, SHORT_NAME);
    }

    public Thread getThread() {
        return thread;
    }
}
