/*
 * Completes the handed-out future's delegate. Both methods return false when safeFuture is null or
 * the delegate is already done, so the first completion wins.
 */
package futures;

/** Completes a future that was handed out: future is the target, safeFuture the one handed out, tag names it. */
public class FutureCompleter {
    public PendingFuture future;
    public CompleterFuture safeFuture;
    public Object tag;

    public boolean set(Object value) {
        return safeFuture != null && safeFuture.delegate.set(value);
    }

    public boolean setException(Throwable error) {
        return safeFuture != null && safeFuture.delegate.setException(error);
    }
}
