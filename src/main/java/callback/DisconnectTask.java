/*
 * When run, it invokes "onDisconnected" with no arguments and no reply handler on the channel of
 * the listener's owner, which must be a ChatSessionHost.
 */
package callback;

import contact.task.ChatSessionHost;
import contact.task.NetworkStateListener;

/** Tells Dart the chat connection was lost (kind 0: "onDisconnected" on the listener's owner). */
public final class DisconnectTask implements Runnable {
    public final NetworkStateListener listener;
    public final int kind;

    public DisconnectTask(NetworkStateListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ChatSessionHost) listener.owner).channel.invokeMethod("onDisconnected", null, null);
    }
}
