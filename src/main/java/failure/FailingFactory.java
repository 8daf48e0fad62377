/*
 * Every construct call throws a JsonIOException carrying message, which is null until set.
 */
package failure;

import typeutil.ObjectFactory;

/** A constructor that can't be used: it fails with message. */
public final class FailingFactory implements ObjectFactory {
    public String message;

    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException(message);
    }
}
