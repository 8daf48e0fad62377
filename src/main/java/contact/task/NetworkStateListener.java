/*
 * Immutable pair of a kind code and an owner object, with no logic of its own. All behaviour is
 * left to the task that receives it, which treats owner according to the kind.
 */
package contact.task;

/**
 * A listener of the chat connection registered with ChatClient.addConnectionListener. On each
 * connection change the client runs app.coroutine.TaskRunner kind 4 with it, which acts by kind:
 * 0 tells the Flutter side (owner is a callback.ContactListenerImpl), 1 restarts the heartbeat
 * (owner is the app.chat.HeartbeatManager).
 */
public final class NetworkStateListener {
    public final int kind;
    public final Object owner;

    public NetworkStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
