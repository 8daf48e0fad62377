/*
 * Holds one network kind's heartbeat bounds and start value in milliseconds; each is 0 until
 * assigned.
 */
package heartbeat;

/** Heartbeat interval bounds and start value in ms, for one network kind. */
public final class HeartbeatParams {
    public final int kind;
    public int minInterval;
    public int maxInterval;
    public int defaultInterval;

    public HeartbeatParams(int kind) {
        this.kind = kind;
    }
}
