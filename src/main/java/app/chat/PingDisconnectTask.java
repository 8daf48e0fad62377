package app.chat;

import util.EMLogger;

import java.util.TimerTask;

/**
 * Drops the native connection if connected, then stops the ping alarm and its receiver.
 */
public final class PingDisconnectTask extends TimerTask {
    public final HeartbeatManager pinger;

    public PingDisconnectTask(HeartbeatManager pinger) {
        this.pinger = pinger;
    }

    @Override
    public final void run() {
        HeartbeatManager pinger = this.pinger;
        EMLogger.debugLog("smart ping", "enter the disconnect task");
        if (ChatClient.getInstance().nativeClient.native_isConnected()) {
            ChatClient client = ChatClient.getInstance();
            EMLogger.debugLog("EMClient", "disconnect");
            client.nativeClient.native_disconnect();
        }

        // Runs even when no disconnect happened. An exception escaping a TimerTask would kill the
        // Timer thread.
        try {
            pinger.alarmManager.cancel(pinger.alarmIntent);
            pinger.context.unregisterReceiver(pinger.receiver);
            pinger.receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
