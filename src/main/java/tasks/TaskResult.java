/*
 * Immutable. TaskCompletionSource fills only one side, leaving the other null.
 */
package tasks;

/** A finished task's outcome: its result or its failure. */
public class TaskResult {
    public final Object result;
    public final Exception exception;

    public TaskResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }
}
