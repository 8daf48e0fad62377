/*
 * A BaseCoroutine that forwards every result it receives to the continuation it was created with.
 */
package internal;

import app.coroutine.BaseCoroutine;
import app.coroutine.CoroutineSupport;
import context.ExecutionContext;
import context.Resumable;

/** A coroutine that resumes the caller's continuation when it completes (kotlinx ScopeCoroutine role). */
public class ScopedCoroutine extends BaseCoroutine implements Resumable {
    public final Resumable delegate;

    public ScopedCoroutine(Resumable uCont, ExecutionContext context) {
        super(context, true);
        this.delegate = uCont;
    }

    @Override
    public ExecutionContext getContext() {
        // Returns the context field BaseCoroutine keeps from the constructor.
        return context;
    }

    @Override
    public void resume(Object value) {
        resumeWith(value);
    }

    /**
     * Both resume paths end here. The result passes through CoroutineSupport.toState first, so
     * delegate gets that converted form, not the raw value.
     */
    public void resumeWith(Object result) {
        delegate.resume(CoroutineSupport.toState(result));
    }
}
