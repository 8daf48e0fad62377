package k1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** A future whose result is set from outside: j sets the value, k the failure, l follows another future. */
public class k_2 extends CompletableFuture<Object> {

    public boolean j(Object value) {
        return complete(value);
    }

    public boolean k(Throwable error) {
        return completeExceptionally(error);
    }

    public boolean l(Future<?> other) {
        if (other instanceof CompletableFuture) {
            ((CompletableFuture<?>) other).whenComplete((v, t) -> {
                if (t == null) complete(v); else completeExceptionally(t);
            });
            return true;
        }
        // A plain Future has no completion hook, so a thread waits for it.
        new Thread(() -> {
            try {
                complete(other.get());
            } catch (Exception e) {
                completeExceptionally(e);
            }
        }).start();
        return true;
    }
}
