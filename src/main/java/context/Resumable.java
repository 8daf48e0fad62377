/*
 * Carries a suspended computation's context and resumes it with a value.
 */
package context;

/** A continuation (kotlin Continuation role). */
public interface Resumable {
    ExecutionContext getContext();

    void resume(Object value);
}
