/*
 * Pairs the executor that runs callbacks with the underlying call it delegates to. Both are fixed
 * at construction.
 */
package N6;

import java.util.concurrent.Executor;

/** A call whose callbacks run on the callback executor. */
public class ExecutorCallbackCall {
    public final Executor callbackExecutor;
    public final OkHttpCall delegate;

    public ExecutorCallbackCall(Executor executor, OkHttpCall delegate) {
        this.callbackExecutor = executor;
        this.delegate = delegate;
    }
}
