package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.chat.ChatClient;

/** The chat SDK's push preferences (bound token and notifier name). */
public final class ConnectionListener {
    private static ConnectionListener instance;

    public final SharedPreferences preferences;

    private ConnectionListener(Context context) {
        this.preferences = context.getSharedPreferences("chat_push", Context.MODE_PRIVATE);
    }

    public static synchronized ConnectionListener getInstance() {
        if (instance == null) {
            instance = new ConnectionListener(ChatClient.getInstance().context);
        }
        return instance;
    }
}
