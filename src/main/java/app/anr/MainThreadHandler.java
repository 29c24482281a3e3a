/*
 * Sends posted tasks to a looper's message queue, the main looper unless another is given. It
 * reports the thread running that looper as the thread being watched.
 */
package app.anr;

import android.os.Handler;
import android.os.Looper;

final class MainThreadHandler implements MainThreadProxy {

    private final Handler handler;

    MainThreadHandler() {
        this(android.os.Looper.getMainLooper());
    }

    MainThreadHandler(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public Thread getThread() {
        return handler.getLooper().getThread();
    }
}
