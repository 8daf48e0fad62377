/*
 * Receives a TaskResult that holds either a result or an exception.
 */
package tasks;

/** A callback waiting for a task's result. */
public interface TaskCallback {
    void onComplete(TaskResult result);
}
