/*
 * A bare mutable box: any code holding it can read or replace value directly.
 */
package value;

/** Holds one value, possibly null. */
public class ValueHolder {
    public Object value;
}
