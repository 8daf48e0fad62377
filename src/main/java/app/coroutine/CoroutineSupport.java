/*
 * Three independent static helpers, none of which keeps any state of its own.
 */
package app.coroutine;

import context.ExecutionContext;
import context.Resumable;

/** Static helpers of the coroutine copies (kotlinx CoroutineExceptionHandler/CompletionState role). */
public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    /** An uncaught coroutine failure goes to the thread's uncaught-exception handler. */
    public static void handleException(ExecutionContext context, Throwable th) {
        Thread thread = Thread.currentThread();
        // When no handler was set on the thread, getUncaughtExceptionHandler returns the thread's
        // ThreadGroup, which in turn falls back to the default handler.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, th);
    }

    /** A failure becomes CompletedExceptionally; any other value passes unchanged. */
    public static Object toState(Object result) {
        // For example, an IOException becomes CompletedExceptionally(it, false), while a String or
        // a null result comes back as is.
        return result instanceof Throwable ? new CompletedExceptionally((Throwable) result, false) : result;
    }

    /** The UndispatchedScope that owns this continuation, if it is one. */
    public static UndispatchedScope undispatchedScopeFor(Resumable continuation, ExecutionContext context, Object oldValue) {
        if (continuation instanceof UndispatchedScope) {
            UndispatchedScope scope = (UndispatchedScope) continuation;
            // The context and its old value are stored on the scope before the scope is returned.
            scope.saveThreadContext(context, oldValue);
            return scope;
        }
        return null;
    }
}
