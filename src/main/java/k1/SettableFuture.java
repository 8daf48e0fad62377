/*
 * Each setter maps to complete or completeExceptionally. Only the first completion takes effect;
 * set and setException return whether this call completed the future.
 */
package k1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** A future whose result is set from outside: set sets the value, setException the failure, setFuture follows another future. */
public class SettableFuture extends CompletableFuture<Object> {

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }

    /**
     * A CompletableFuture is followed through whenComplete with no extra thread, copying its value
     * or its failure when it finishes.
     */
    public boolean setFuture(Future<?> other) {
        if (other instanceof CompletableFuture) {
            ((CompletableFuture<?>) other).whenComplete((v, t) -> {
                if (t == null) complete(v); else completeExceptionally(t);
            });
            return true;
        }
        // A plain Future has no completion hook, so a thread waits for it.
        new Thread(() -> {
            try {
                // get blocks the helper thread until other is done; any Exception, including an
                // ExecutionException wrapping other's failure, fails this future with it.
                complete(other.get());
            } catch (Exception e) {
                completeExceptionally(e);
            }
        }).start();
        return true;
    }
}
