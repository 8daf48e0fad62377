/*
 * A ScopedCoroutine over the caller's continuation and context, overriding handlesException to
 * return false for every throwable.
 */
package app.coroutine;

import context.ExecutionContext;
import context.Resumable;
import internal.ScopedCoroutine;

public final class SupervisorScope extends ScopedCoroutine {
    public SupervisorScope(Resumable uCont, ExecutionContext context) {
        super(uCont, context);
    }

    /**
     * A failing child never cancels this scope.
     */
    @Override
    public final boolean handlesException(Throwable th) {
        return false;
    }
}
