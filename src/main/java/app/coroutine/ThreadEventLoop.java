/*
 * Keeps the thread the loop belongs to; the reference is set at construction and cannot change.
 */
package app.coroutine;

/** The event loop bound to one thread (kotlinx-coroutines BlockingEventLoop role). */
public final class ThreadEventLoop extends EventLoopBase {
    public final Thread thread;

    public ThreadEventLoop(Thread thread) {
        this.thread = thread;
    }
}
