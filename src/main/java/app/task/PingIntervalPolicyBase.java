/*
 * Subclasses supply the bounds and the start value; nextInterval turns the current interval into
 * the next one.
 */
package app.task;

import app.chat.HeartbeatManager;

/**
 * How the heartbeat interval is searched: it starts at getIntervalMs(), grows by a step after each
 * answered ping and steps back after a lost one, always within the policy's bounds. A custom
 * interval set on the heartbeat is kept as it is.
 */
public abstract class PingIntervalPolicyBase {
    public final HeartbeatManager manager;

    public PingIntervalPolicyBase(HeartbeatManager manager) {
        this.manager = manager;
    }

    public abstract int getMaxIntervalMs();

    public abstract int getMinIntervalMs();

    public abstract int getIntervalMs();

    public int initialInterval() {
        return getIntervalMs();
    }

    public int nextInterval(int current, boolean answered) {
        // -1 means no custom interval; any other value is returned as is, even outside the bounds.
        if (manager.customInterval != -1) {
            return manager.customInterval;
        }
        // Eight steps span the whole range.
        int step = (getMaxIntervalMs() - getMinIntervalMs()) / 8;
        int next = answered ? current + step : current - step;
        // Clamps to the bounds: a lost ping at 40000 with minimum 30000 and step 30000 gives
        // 10000, which is raised to 30000.
        return Math.max(getMinIntervalMs(), Math.min(getMaxIntervalMs(), next));
    }
}
