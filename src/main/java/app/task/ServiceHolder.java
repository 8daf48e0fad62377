/*
 * The context field is typed Object and may hold any value, including null.
 */
package app.task;

/** Holds the AppContext of a measurement service call. */
public class ServiceHolder {
    public Object context;
}
