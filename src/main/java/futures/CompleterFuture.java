/*
 * Exposes a completer's result as a Future. Every query and cancel goes straight to the owned
 * PendingFuture, which FutureCompleter.set and setException complete. Once this future is
 * cancelled, later completions of that delegate return false.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future handed out for a completer; delegate holds its result. */
public class CompleterFuture implements Future<Object> {
    public final FutureCompleter completer;
    /**
     * Created together with the future, so delegate is never null and can be completed before
     * anyone calls get.
     */
    public final PendingFuture delegate = new PendingFuture();

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
