/*
 * channel starts null and must be set before anything sends through it.
 */
package bridge;

/** Holds the bridge channel that DispatchTask kind 17 sends on. */
public class BridgeHolder {
    public Channel channel;

    public interface Channel {
        void send(String name, String method, Object arguments);
    }
}
