package chatsdk;

import com.google.android.gms.internal.measurement.b_2;

import app.chat.ChatClient;

/** The running chat client's services. */
public final class ChatRuntime {
    private static final ChatRuntime INSTANCE = new ChatRuntime();

    public static ChatRuntime current() {
        return INSTANCE;
    }

    public b_2 pushService() {
        return ChatClient.getInstance().getPushManager();
    }
}
