/*
 * A mutable pair of a property name and a value of any type.
 */
package app.task;

/** A user property sent to the measurement service. */
public class UserPropertyParcel {
    public String name;
    public Object value;
}
