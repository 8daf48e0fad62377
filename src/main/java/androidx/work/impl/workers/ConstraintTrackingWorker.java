/*
 * Each instance gets a lock object, a volatile unmet-constraints flag that other threads can read,
 * and a settable future.
 */
package androidx.work.impl.workers;

import k1.SettableFuture;

/** WorkManager's ConstraintTrackingWorker state that TaskRunner kind 1 reads (its fields are private in work-runtime). */
public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();
}
