/*
 * Each call to get returns the value untyped, and the caller casts it.
 */
package Q3;

/** Supplies the transport factory on demand. */
public interface Provider {
    Object get();
}
