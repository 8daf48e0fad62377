/*
 * Ping interval policy whose bounds and default come from HeartbeatParams. The interval is the
 * pinger's customInterval unless that equals -1. In that case the configured default is logged and
 * returned.
 */
package app.chat;

import app.task.PingIntervalPolicyBase;
import heartbeat.HeartbeatParams;
import app.checkout.PluginUtils;

public final class CustomPingIntervalPolicy extends PingIntervalPolicyBase {
    public final HeartbeatManager pinger;

    public final int defaultInterval;
    public final int minInterval;
    public final int maxInterval;

    public CustomPingIntervalPolicy(HeartbeatManager pinger, HeartbeatParams settings) {
        super(pinger);
        this.pinger = pinger;
        // The ints are copied once, so later changes to settings do not affect this policy.
        this.defaultInterval = settings.defaultInterval;
        this.minInterval = settings.minInterval;
        this.maxInterval = settings.maxInterval;
    }

    @Override
    public final int getMaxIntervalMs() {
        return this.maxInterval;
    }

    @Override
    public final int getMinIntervalMs() {
        return this.minInterval;
    }

    @Override
    public final int getIntervalMs() {
        int customInterval = this.pinger.customInterval;
        // -1 is the fallback sentinel; for example, customInterval 60000 returns 60000 whatever
        // defaultInterval is.
        if (customInterval != -1) {
            return customInterval;
        } else {
            PluginUtils.debugLog("smart ping", "get customized default: " + defaultInterval);
            return defaultInterval;
        }
    }

}
