/*
 * An ObjectFactory that never builds anything and always fails instead.
 */
package message;

import typeutil.ObjectFactory;

/** A constructor for a type that can't be instantiated: it fails with message. */
public final class MessageFactory implements ObjectFactory {
    public final int kind;
    public final String message;

    public MessageFactory(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object construct() {
        // Every call throws Gson's JsonIOException with the stored message, so the failure shows
        // only when construction is attempted.
        throw new com.google.gson.JsonIOException(message);
    }
}
