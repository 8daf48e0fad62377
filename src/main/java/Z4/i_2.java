package Z4;

/** Picasso's Dispatcher (package-private in the library): k is its handler. */
public abstract class i_2 {
    public Object k;
}
