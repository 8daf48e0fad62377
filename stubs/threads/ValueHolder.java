package threads;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ValueHolder<T> {
    public Object value;
}
