package M2;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class j<T> {
    /** The task this source completes. */
    public final CompletableFuture<T> a = new CompletableFuture<>();

    public void b(T result) {
        a.complete(result);
    }

    public void a(Exception error) {
        a.completeExceptionally(error);
    }
}
