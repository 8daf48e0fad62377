/*
 * Renames CompletableFuture's completion calls; each returns true only for the call that actually
 * completes the future.
 */
package futures;

import java.util.concurrent.CompletableFuture;

/** A future completed from outside with set() or setException(). */
public class PendingFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
