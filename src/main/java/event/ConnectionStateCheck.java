/*
 * On the executor, makes sure the account session exists, then asks it to report the connection
 * state through the client's connection forwarder.
 */
package event;

import app.chat.AccountSession;
import app.chat.ChatClient;

/** An event of the client run on its executor. Kind 23, a new login, tells the connection listeners the state. */
public final class ConnectionStateCheck implements Runnable {
    public final int kind;
    public final ChatClient client;

    public ConnectionStateCheck(int kind, ChatClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        // Runs first so that instance is set before the next line reads it.
        AccountSession.ensureInstance();
        AccountSession.instance.checkConnection(client.connectionForwarder);
    }
}
