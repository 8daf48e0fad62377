/*
 * Single-method supplier whose untyped result each caller must cast.
 */
package i5;

/** Supplies a value on demand. */
public interface t_2 {
    Object get();
}
