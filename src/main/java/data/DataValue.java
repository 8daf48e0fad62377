/*
 * Lets a value report whether it has been given anything yet.
 */
package data;

public interface DataValue {
    boolean isUnset();
}
