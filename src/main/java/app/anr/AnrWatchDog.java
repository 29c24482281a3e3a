package app.anr;

import android.content.Context;

/**
 * Watches the main thread: every interval it posts a tick to the main thread and, when the tick has not run by the
 * next check, reports an ANR carrying the main thread's stack. One report per stall: it reports again only after
 * the main thread has run a tick.
 */
public final class AnrWatchDog extends Thread {

    public interface AnrListener {
        void reportAnr(AnrException exception);
    }

    private static final long TIMEOUT_MS = 5000;

    private final AnrListener listener;
    private final MainThreadProxy mainThread;
    private volatile long ticks;

    public AnrWatchDog(AnrListener listener, Context context) {
        super("|ANR-WatchDog|");
        setDaemon(true);
        this.listener = listener;
        this.mainThread = new MainThreadHandler(context.getMainLooper());
    }

    @Override
    public void run() {
        boolean reported = false;
        while (!isInterrupted()) {
            long before = ticks;
            mainThread.post(() -> ticks++);
            try {
                Thread.sleep(TIMEOUT_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (ticks != before) {
                reported = false;
            } else if (!reported) {
                reported = true;
                listener.reportAnr(new AnrException(
                        "Application Not Responding for at least " + TIMEOUT_MS + " ms.", mainThread.getThread()));
            }
        }
    }
}
