/*
 * postValueRunnable copies and resets the pending value under dataLock. Both fields are volatile,
 * so other threads see each write.
 */
package androidx.lifecycle;

/**
 * A value posted from any thread: pendingData holds the pending value (NOT_SET when none), and
 * postValueRunnable, run on the main thread, moves it into value.
 */
public class PostedValue {
    /**
     * A unique sentinel object, so a posted null stays distinct from having no pending value.
     */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public volatile Object value;
    public final Runnable postValueRunnable = () -> {
        synchronized (dataLock) {
            value = pendingData;
            pendingData = NOT_SET;
        }
    };
}
