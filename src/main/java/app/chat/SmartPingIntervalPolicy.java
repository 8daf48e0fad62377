/*
 * Ping interval policy with fixed bounds of 30000 to 270000 ms. When customInterval is -1, the
 * interval is 120000 ms if useShortInterval is true for the pinger's context, otherwise 180000 ms.
 */
package app.chat;

import app.task.PingIntervalPolicyBase;
import app.checkout.CloseablesKt;

public final class SmartPingIntervalPolicy extends PingIntervalPolicyBase {
    public final HeartbeatManager pinger;

    public SmartPingIntervalPolicy(HeartbeatManager pinger) {
        super(pinger);
        this.pinger = pinger;
    }

    @Override
    public final int getMaxIntervalMs() {
        return 270000;
    }

    @Override
    public final int getMinIntervalMs() {
        return 30000;
    }

    @Override
    public final int getIntervalMs() {
        int customInterval = this.pinger.customInterval;
        if (customInterval != -1) {
            return customInterval;
        } else {
            return CloseablesKt.useShortInterval(this.pinger.context) ? 120000 : 180000;
        }
    }

}
