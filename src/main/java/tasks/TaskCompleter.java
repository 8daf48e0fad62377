/*
 * Untyped, and ResultHolder.extractException tells a failure apart from a value.
 */
package tasks;

/** Completes a pending call with its result (a value, or a FailureMarker). */
public interface TaskCompleter {
    void complete(Object result);
}
