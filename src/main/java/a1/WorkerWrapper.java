/*
 * Mutable state for running one work item. onWorkFinished only sets the finished flag and changes
 * nothing else.
 */
package a1;

import java.util.concurrent.Future;

import Z0.WorkerResult;

/** Runs one WorkManager work item: its spec, its worker, the worker's future and result. */
public class WorkerWrapper {
    public static final String TAG = "WorkerWrapper";
    public Spec workSpec;
    public Worker worker;
    public Future innerFuture;
    public WorkerResult result;
    public boolean finished;

    /** Marks the work finished. */
    public void onWorkFinished() {
        finished = true;
    }

    public static class Spec {
        public String workerClassName;
    }

    public interface Worker {
        /**
         * startWork returns a Future for the worker's eventual outcome.
         */
        Future startWork();
    }
}
