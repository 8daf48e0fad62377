package values;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public interface ValueFuture<T> {
    T get();
}
