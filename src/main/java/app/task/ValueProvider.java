/*
 * getValue returns the value as an Object, which may be of any type.
 */
package app.task;

/** Supplies a flag's current value. */
public interface ValueProvider {
    Object getValue();
}
