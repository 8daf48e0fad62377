/*
 * Starts a ping cycle through the chat client singleton, but only while its heartbeat runs.
 */
package listener;

import app.chat.ChatClient;
import app.chat.HeartbeatManager;
import app.chat.SmartPingTask;

/**
 * A network listener added to the client's network monitor; the client calls ping() when the
 * network changed but stayed usable. Kind 17 is the heartbeat's: it checks the connection with a
 * ping cycle at once.
 */
public final class ConnectionListener {
    public final int kind;

    public ConnectionListener(int kind) {
        this.kind = kind;
    }

    public void ping() {
        ChatClient client = ChatClient.getInstance();
        HeartbeatManager heartbeat = client.heartbeatManager;
        // A missing or stopped heartbeat means nothing is sent, so a network change before the
        // heartbeat starts triggers no ping.
        if (heartbeat != null && heartbeat.running) {
            // The task goes to client.execute rather than running here, built with 0 and the
            // client's heartbeatTrigger.
            client.execute(new SmartPingTask(0, client.heartbeatTrigger));
        }
    }
}
