/*
 * Call init first, because register needs the context it stores. register records the chosen type,
 * asks PushProvider for a token, binds the token through the chat client's push manager, and then
 * saves the token and type name in the push preferences. handleUnbind clears both values when
 * asked. The type field is the state that these methods share.
 */
package push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.chat.ChatClient;
import app.checkout.PluginUtils;
import app.prefs.PushPreferences;
import errors.ChatException;

/**
 * Registers the device with a push service after login: the provider hands out a token, which is
 * bound to the user through the chat push manager and kept in the push preferences.
 */
public class PushHelper {
    /** Which push services the app enabled. */
    public static final class Config {
        public final ArrayList<ConnectionType> enabledPushTypes = new ArrayList<>();
    }

    public Context context;
    public Config config;
    /**
     * Starts as NORMAL, so a helper that never registered reports no push service.
     */
    public ConnectionType type = ConnectionType.NORMAL;

    public void init(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    public void register(ConnectionType type, boolean unused) {
        // The type is recorded before the NORMAL check, so choosing NORMAL also overwrites any
        // earlier push type.
        this.type = type;
        if (type == ConnectionType.NORMAL) {
            return;
        }
        // Only ChatException is caught below, so anything this call throws reaches the caller.
        String token = PushProvider.register(context, type);
        try {
            ChatClient.getInstance().getPushManager().bindDeviceToken(type.name(), token);
            // The preferences are written only after binding succeeds, and commit writes them
            // synchronously. If the bind fails, the previously stored token and name stay in
            // place.
            PushPreferences.getInstance().preferences.edit().putString("sdk_push_token", token)
                    .putString("sdk_notifier_name", type.name()).commit();
        } catch (ChatException e) {
            // A failure is only logged, and type keeps the new value even though no token was
            // stored.
            PluginUtils.errorLog("EMPushHelper", "bind device token failed: " + e.errorCode + " " + e.description);
        }
    }

    /**
     * Called at logout when no token is bound through the push manager, so there is nothing to
     * unbind there: a push type picked at login is only dropped when unbinding. Always succeeds.
     */
    public boolean handleUnbind(boolean unbind) {
        // With false nothing changes, and true is still returned.
        if (unbind) {
            type = ConnectionType.NORMAL;
            SharedPreferences.Editor editor = PushPreferences.getInstance().preferences.edit();
            // Removes the same two keys that register writes.
            editor.remove("sdk_push_token").remove("sdk_notifier_name").commit();
        }
        return true;
    }
}
