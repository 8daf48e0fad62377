/*
 * Adds the ExecutionContext that a coroutine runs in to JobCore's active flag.
 */
package app.coroutine;

import context.ExecutionContext;

/** A coroutine that is also a job (kotlinx-coroutines AbstractCoroutine role). */
public class BaseCoroutine extends JobCore {
    public final ExecutionContext context;

    public BaseCoroutine(ExecutionContext context, boolean active) {
        super(active);
        this.context = context;
    }

    /**
     * Always false, so the base class never takes a job failure as handled.
     */
    public boolean handleJobException(Throwable th) {
        return false;
    }
}
