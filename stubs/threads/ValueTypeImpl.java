package threads;

import java.util.concurrent.CompletableFuture;

import futures.ValueType;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ValueTypeImpl<T> implements ValueType<T> {
    public final CompletableFuture<T> future = new CompletableFuture<>();

    @Override
    public void complete(T value) {
        future.complete(value);
    }

    @Override
    public void fail(Exception error) {
        future.completeExceptionally(error);
    }
}
