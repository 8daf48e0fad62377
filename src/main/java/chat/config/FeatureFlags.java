/*
 * Immutable acknowledgement and auto-accept switches; the constructor takes them in the order
 * autoAccept, requireAck, deliveryAck.
 */
package chat.config;

public final class FeatureFlags {
    public final boolean  deliveryAck;
    public final boolean  requireAck;
    public final boolean  autoAccept;

    public FeatureFlags(boolean autoAccept, boolean requireAck, boolean deliveryAck) {
        this.autoAccept = autoAccept;
        this.requireAck = requireAck;
        this.deliveryAck = deliveryAck;
    }
}
