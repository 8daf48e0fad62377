/*
 * Runnable that performs one of two heartbeat steps, chosen by mode, on the HeartbeatManager held
 * in the DispatchHolder's value. Mode 0 first cancels any pending disconnect task when the
 * connection type is FCM. Then, if the network is up, it reconnects a client that is not connected
 * or starts a ping on a connected one. Any other mode, only under FCM, creates a
 * PingDisconnectTask, stores it on the pinger and schedules it 180000 ms ahead.
 */
package app.chat;

import app.bridge.DispatchHolder;
import push.ConnectionConfigHolder;
import push.ConnectionType;
import app.checkout.CloseablesKt;
import app.checkout.PluginUtils;

import java.util.TimerTask;

public final class SmartPingTask implements Runnable {
    public final int mode;
    public final DispatchHolder context;

    public SmartPingTask(int mode, DispatchHolder context) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (ConnectionConfigHolder.instance.type == ConnectionType.FCM) {
                    TimerTask disconnectTask = ((HeartbeatManager) this.context.value).disconnectTask;
                    // No task may have been scheduled yet, so null is skipped.
                    if (disconnectTask != null) {
                        disconnectTask.cancel();
                    }
                }

                // With no network, neither reconnect nor ping is attempted.
                if (!CloseablesKt.isNetworkConnected(((HeartbeatManager) this.context.value).context)) {
                    return;
                }

                if (!ChatClient.getInstance().nativeClient.native_isConnected()) {
                    ChatClient.getInstance().reconnect();
                } else {
                    ((HeartbeatManager) this.context.value).startPing();
                }
                return;
            default:
                if (ConnectionConfigHolder.instance.type == ConnectionType.FCM) {
                    HeartbeatManager pinger = (HeartbeatManager) this.context.value;
                    // The task is stored on the pinger before scheduling so that a later mode-0
                    // run can cancel it.
                    pinger.disconnectTask = new PingDisconnectTask(pinger);

                    try {
                        HeartbeatManager current = (HeartbeatManager) this.context.value;
                        // Timer.schedule throws if the timer or task was already cancelled or the
                        // task is already scheduled; the catch swallows this and skips the log.
                        current.timer.schedule(current.disconnectTask, 180000L);
                        PluginUtils.debugLog("smart ping", "schedule disconnect task");
                    } catch (Exception e) {
                        // scheduling failures are ignored
                    }
                }
        }
    }
}
