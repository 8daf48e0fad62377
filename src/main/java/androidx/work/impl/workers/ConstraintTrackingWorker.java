package androidx.work.impl.workers;

import future.PendingResult;

/** WorkManager's ConstraintTrackingWorker state that TaskRunner kind 1 reads (its fields are private in work-runtime). */
public class ConstraintTrackingWorker {
    public final Object u = new Object();
    public volatile boolean v;
    public final PendingResult w = new PendingResult();
}
