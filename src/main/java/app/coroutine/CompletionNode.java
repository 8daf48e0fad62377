/*
 * Ties a handler to the JobCore it is attached to, which getJob and getParent both return;
 * subclasses supply invoke.
 */
package app.coroutine;

/** A completion handler attached to a job (kotlinx-coroutines JobNode role). */
public abstract class CompletionNode {
    public JobCore job;

    public JobCore getJob() {
        return job;
    }

    public CoroutineJob getParent() {
        return job;
    }

    public void notifyParent(Throwable rootCause) {
    }

    public abstract Object invoke(Object value);
}
