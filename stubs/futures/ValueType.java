package futures;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public interface ValueType<T> {
    void complete(T value);

    void fail(Exception error);
}
