/*
 * Lets callers post work to a thread and obtain that thread without depending on a Handler
 * directly.
 */
package app.anr;

interface MainThreadProxy {

    void post(Runnable runnable);

    Thread getThread();

}
