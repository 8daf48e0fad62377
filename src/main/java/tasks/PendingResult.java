/*
 * Adds completion callbacks to a TaskCompletionSource and routes each one through its own
 * executor.
 */
package tasks;

import java.util.concurrent.Executor;

/** A task whose completion callbacks run on the given executor once its source completes. */
public class PendingResult {
    public final TaskCompletionSource source;

    public PendingResult(TaskCompletionSource source) {
        this.source = source;
    }

    public PendingResult addCompletion(Executor executor, TaskCallback callback) {
        // Each callback is wrapped so that it runs on the given executor rather than on the thread
        // that completes the task.
        source.callbacks.addCallback(result -> executor.execute(() -> callback.onComplete(result)));
        // If the source has already finished, the stored outcome is drained at once, so a callback
        // added late still fires.
        if (source.outcome != null) {
            source.callbacks.drainCallbacks(source.outcome);
        }
        return this;
    }
}
