/*
 * Holds its handler untyped in a public, mutable field.
 */
package Z4;

/** Picasso's Dispatcher (package-private in the library) and its handler. */
public abstract class Dispatcher {
    public Object handler;
}
