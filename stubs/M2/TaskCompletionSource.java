package M2;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class TaskCompletionSource<T> {
    /** The task this source completes. */
    public final CompletableFuture<T> future = new CompletableFuture<>();

    public void setResult(T result) {
        // Completing twice is silently ignored here, unlike Play services, which throws.
        future.complete(result);
    }

    public void setException(Exception error) {
        future.completeExceptionally(error);
    }
}
