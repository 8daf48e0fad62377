/*
 * Holds the single outcome of a task and passes it to the callbacks that are waiting for it.
 */
package tasks;

/** Completes a task once, with a result or a failure, and runs its waiting callbacks. */
public class TaskCompletionSource {
    public final app.payment.location.CallbackDispatcher callbacks = new app.payment.location.CallbackDispatcher();
    public TaskResult outcome;

    public void setResult(Object result) {
        complete(new TaskResult(result, null));
    }

    public void setException(Exception exception) {
        complete(new TaskResult(null, exception));
    }

    private void complete(TaskResult result) {
        // The check and the assignment share the lock, so when two completions race, exactly one
        // wins and the other throws.
        synchronized (this) {
            if (outcome != null) {
                throw new IllegalStateException("Task is already complete");
            }
            outcome = result;
        }
        // Runs outside the lock, so the lock is not held while callbacks execute.
        callbacks.drainCallbacks(result);
    }
}
