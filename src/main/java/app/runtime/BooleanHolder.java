/*
 * Boxes a flag so a listener can change it in place.
 */
package app.runtime;

/** A boolean that a listener and its creator share. */
public final class BooleanHolder {
    public boolean value;
}
