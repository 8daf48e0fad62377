package future;

import java.util.concurrent.CompletableFuture;

/** A settable future (WorkManager SettableFuture role): j sets a value, l follows another future. */
public class PendingResult extends CompletableFuture<Object> {
    public boolean j(Object value) {
        return complete(value);
    }

    public boolean l(PendingResult other) {
        other.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
        return true;
    }
}
