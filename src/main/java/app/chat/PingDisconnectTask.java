/*
 * Timer task that disconnects the native chat client if it is connected. It then cancels the
 * pinger's alarm and unregisters its receiver.
 */
package app.chat;

import app.checkout.PluginUtils;

import java.util.TimerTask;

public final class PingDisconnectTask extends TimerTask {
    public final HeartbeatManager pinger;

    public PingDisconnectTask(HeartbeatManager pinger) {
        this.pinger = pinger;
    }

    @Override
    public final void run() {
        PluginUtils.debugLog("smart ping", "enter the disconnect task");
        if (ChatClient.getInstance().nativeClient.native_isConnected()) {
            ChatClient client = ChatClient.getInstance();
            PluginUtils.debugLog("EMClient", "disconnect");
            client.nativeClient.native_disconnect();
        }

        // Cleanup runs even when no disconnect happened. An exception skips the remaining steps
        // and is only printed, so receiver is cleared only if cancel and unregister both succeed.
        try {
            pinger.alarmManager.cancel(pinger.alarmIntent);
            pinger.context.unregisterReceiver(pinger.receiver);
            pinger.receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
