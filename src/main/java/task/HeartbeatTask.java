/*
 * Runs on whatever thread executes it, calling native_ping synchronously and passing its return
 * value straight to the manager.
 */
package task;

import app.chat.ChatClient;
import app.chat.HeartbeatManager;

/** The heartbeat's ping (kind 23): one round trip to the server, whose outcome the manager takes. */
public final class HeartbeatTask implements Runnable {
    public final int kind;
    public final HeartbeatManager manager;

    public HeartbeatTask(int kind, HeartbeatManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        // If native_ping throws, onPingResult is not called.
        manager.onPingResult(ChatClient.getInstance().nativeClient.native_ping());
    }
}
