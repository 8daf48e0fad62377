package androidx.work.impl.workers;

import k1.SettableFuture;

/** WorkManager's ConstraintTrackingWorker state that TaskRunner kind 1 reads (its fields are private in work-runtime). */
public class ConstraintTrackingWorker {
    public final Object u = new Object();
    public volatile boolean v;
    public final SettableFuture w = new SettableFuture();
}
