/*
 * A mutable holder whose single field may be any object, including null.
 */
package app.task;

/** A parcel that carries one payload. */
public class ParcelPayload {
    public Object payload;
}
