package app.coroutine;

import context.ExecutionContext;
import context.Resumable;
import internal.ThreadContext;
import internal.ScopedCoroutine;
import kotlin.Pair;
import kotlin.coroutines.ContinuationInterceptor;

public final class UndispatchedScope extends ScopedCoroutine {
    /**
     * Holds the context and the previous thread state saved on this thread, so they can be restored later.
     */
    public final ThreadLocal threadContext = new ThreadLocal<>();

    public UndispatchedScope(Resumable uCont, ExecutionContext context) {
        // The marker is added only when absent, so an existing context is passed through
        // unchanged.
        super(uCont, context.get(UndispatchedMarker.INSTANCE) == null ? context.plus(UndispatchedMarker.INSTANCE) : context);
        if (uCont.getContext().get(ContinuationInterceptor.Key) instanceof Dispatcher) return; // a dispatcher in the caller's context needs no saved state
        // Updating and then restoring at once captures the previous value without leaving the
        // context installed. That value is saved for resumeWith.
        Object oldValue = ThreadContext.update(context, null);
        ThreadContext.restore(context, oldValue); // restoring context to pre-call state
        saveThreadContext(context, oldValue);
    }

    /**
     * In this class the flag is only ever set to true.
     */
    private volatile boolean threadLocalIsSet;

    /**
     * This returns false only when a state was saved and this thread's slot is now empty. It
     * clears this thread's slot either way.
     */
    public final boolean isStateRestored() {
        boolean notRestored = threadLocalIsSet && threadContext.get() == null;
        threadContext.remove();
        return !notRestored;
    }

    public final void saveThreadContext(ExecutionContext context, Object oldValue) {
        threadLocalIsSet = true;
        threadContext.set(new Pair(context, oldValue));
    }

    @Override
    public final void resumeWith(Object result) {
        if (threadLocalIsSet) {
            // we need to update context only if it was saved on the current thread
            Pair pair = (Pair) threadContext.get(); // can return null
            if (pair != null) {
                ThreadContext.restore((ExecutionContext) pair.getFirst(), pair.getSecond());
            }
            threadContext.remove();
        }
        Object state = CoroutineSupport.toState(result);
        Resumable dCont = this.delegate;
        ExecutionContext context = dCont.getContext();
        UndispatchedScope coroutine = null;
        Object oldValue = ThreadContext.update(context, null);
        // NO_ELEMENTS means there is no previous state, so no scope is looked up and finally
        // always restores.
        if (oldValue != ThreadContext.NO_ELEMENTS) {
            coroutine = CoroutineSupport.undispatchedScopeFor(dCont, context, oldValue);
        }

        try {
            this.delegate.resume(state);
        } finally {
            // When a scope was found, its isStateRestored answer decides the restore, and the call
            // also clears that scope's slot.
            if (coroutine == null || coroutine.isStateRestored()) {
                ThreadContext.restore(context, oldValue);
            }
        }
    }
}
