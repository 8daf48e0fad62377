/*
 * An ObjectFactory whose construct either calls the stored Constructor or throws with the stored
 * message, depending on kind.
 */
package reflective;

import java.lang.reflect.Constructor;

import typeutil.ObjectFactory;

/** Kind 22 calls a no-argument constructor; kind 21 can't construct and fails with its message. */
public final class ReflectiveFactory implements ObjectFactory {
    public final int kind;
    public final Object value;

    public ReflectiveFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object construct() {
        // Every kind except 22 takes this path, and value must then be a String. For example, kind
        // 21 with "no creator" throws JsonIOException carrying that text.
        if (kind != 22) {
            throw new com.google.gson.JsonIOException((String) value);
        }
        try {
            // Calls the constructor with no arguments. Reflection failures are wrapped in an
            // unchecked exception that keeps the original as its cause.
            return ((Constructor) value).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to invoke constructor " + value + " with no args", e);
        }
    }
}
