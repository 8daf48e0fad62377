/*
 * Fans one connection change out to the client's listeners, running each TaskRunner synchronously
 * on the thread that runs this event.
 */
package app.chat.event;

import app.chat.ChatClient;
import app.chat.ConnectionEventForwarder;
import app.coroutine.TaskRunner;
import contact.task.NetworkStateListener;

/**
 * A native connection change (state 0 connected, else the error code) run on the client's
 * executor. Kind 4: each connection listener gets app.coroutine.TaskRunner kind 4, which reads
 * the current state itself.
 */
public final class ConnectionEvent implements Runnable {
    public final int state;
    public final int kind;
    public final Object source;

    public ConnectionEvent(int state, int kind, Object source) {
        this.state = state;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        // source must be a ConnectionEventForwarder, or the cast throws ClassCastException.
        ChatClient client = ((ConnectionEventForwarder) source).connection;
        for (NetworkStateListener listener : client.connectionListeners) {
            // Listeners run in list order; one that throws stops the rest.
            new TaskRunner(listener, 4, client).run();
        }
    }
}
