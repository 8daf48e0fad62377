/*
 * Keeps one process-wide instance, created when the class loads, that current always returns.
 * pushService has no cache and asks ChatClient for its push manager on every call, so callers get
 * whatever that client holds at the moment.
 */
package chatsdk;

import com.google.android.gms.internal.measurement.ChatManagerWrapper;

import app.chat.ChatClient;

/** The running chat client's services. */
public final class ChatRuntime {
    private static final ChatRuntime INSTANCE = new ChatRuntime();

    public static ChatRuntime current() {
        return INSTANCE;
    }

    public ChatManagerWrapper pushService() {
        return ChatClient.getInstance().getPushManager();
    }
}
