/*
 * A single no-argument method returning an untyped Object.
 */
package c2;

/** Supplies a value on demand. */
public interface b_2 {
    Object get();
}
