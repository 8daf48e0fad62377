/*
 * Receives native connection-state callbacks and wraps each state in a ConnectionEvent, which it
 * passes to the owning ChatClient's execute method.
 */
package app.chat;

import app.chat.event.ConnectionEvent;

import com.hyphenate.chat.adapter.EMAConnectionListener;

public final class ConnectionEventForwarder extends EMAConnectionListener {
    public final ChatClient connection;

    public ConnectionEventForwarder(ChatClient chatClient) {
        this.connection = chatClient;
        nativeInit();
    }

    @Override
    public final void a(int state) {
        this.connection.execute(new ConnectionEvent(state, 4, this));
    }
}
