/*
 * A common parent that gives each subclass one untyped field for the object it wraps.
 */
package app.chat;

/** Base of the SDK's wrappers: value holds the wrapped (usually native) object. */
public class BaseModel {
    public Object value;

    public BaseModel() {
    }
}
