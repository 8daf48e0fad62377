/*
 * Lazily opens the private "chat_push" preferences file once and shares that single holder through
 * the synchronized getInstance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.chat.ChatClient;

/** The chat SDK's push preferences (bound token and notifier name). */
public final class PushPreferences {
    private static PushPreferences instance;

    public final SharedPreferences preferences;

    private PushPreferences(Context context) {
        this.preferences = context.getSharedPreferences("chat_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushPreferences getInstance() {
        if (instance == null) {
            // The chat client's context must already be set on the first call; every later call
            // returns this same instance.
            instance = new PushPreferences(ChatClient.getInstance().context);
        }
        return instance;
    }
}
