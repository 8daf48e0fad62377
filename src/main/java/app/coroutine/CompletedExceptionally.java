/*
 * Holds the cause of a failed completion plus a handled flag stored as a volatile int, 1 or 0, so
 * that handledUpdater can change it atomically.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
    private volatile int _handled;
    public final Throwable cause;

    // looks up the "_handled" field by name
    public static final AtomicIntegerFieldUpdater handledUpdater;
    static
    {
        handledUpdater
                = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");
    }


    public CompletedExceptionally(Throwable cause, boolean _handled) {
        this.cause = cause;
        this._handled = (_handled ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Example output: CompletedExceptionally[java.io.IOException: x]; a subclass shows its own
        // simple name instead.
        return getClass().getSimpleName() + "[" + cause + ']';
    }
}
