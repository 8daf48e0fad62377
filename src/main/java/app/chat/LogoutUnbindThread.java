/*
 * Logs the chat client out on its own thread, unbinding the push device token first when one is
 * stored, and then reports to the callback. If the native client already reports a logout, it
 * calls handleUnbind(false) and finishes. When both a token and a notifier name are stored, it
 * binds the notifier to an empty token if unbindToken is set. When either one is missing, the
 * boolean result of handleUnbind decides the outcome. Each failure path sets error code 212 and
 * skips finishLogout.
 */
package app.chat;

import android.text.TextUtils;
import app.checkout.PluginUtils;
import app.prefs.PushPreferences;
import push.ConnectionConfigHolder;
import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import app.callback.ChatCallback;

public final class LogoutUnbindThread extends Thread {
    public final ChatClient client;
    public final boolean unbindToken;
    public final ChatCallback callback;

    public LogoutUnbindThread(ChatClient client, boolean unbindToken, ChatCallback cb) {
        this.client = client;
        this.unbindToken = unbindToken;
        this.callback = cb;
    }

    @Override
    public void run() {
        int errn = 0;
        // A break out of this labeled block skips finishLogout and goes straight to the error
        // report.
        unbind: {
            if (!this.client.nativeClient.native_isLogout()) {
                String dToken = PushPreferences.getInstance().preferences.getString("sdk_push_token", null);
                String notifyName = PushPreferences.getInstance().preferences.getString("sdk_notifier_name", null);
                // Both stored values must be non-empty; with only one of them present, the
                // connection config handles the unbind instead.
                if (!TextUtils.isEmpty(dToken) && !TextUtils.isEmpty(notifyName)) {
                    try {
                        if (this.unbindToken) {
                            ChatManagerWrapper pushManager = this.client.getPushManager();
                            String notifierName = PushPreferences.getInstance().preferences.getString("sdk_notifier_name", null);
                            // Binding an empty token is how the token is cleared for this
                            // notifier.
                            pushManager.bindDeviceToken(notifierName, "");
                        } else {
                            PluginUtils.debugLog("EMClient", "logout: don't unbind token");
                        }
                    }
                    catch (Exception e) {
                        errn = 212;
                        // a failed unbind leaves the logout unfinished
                        break unbind;
                    }
                    // Reached both after a successful unbind and when unbindToken is false, so
                    // declining to unbind still finishes the logout.
                    this.client.finishLogout();
                } else if (ConnectionConfigHolder.instance.handleUnbind(this.unbindToken)) {
                    this.client.finishLogout();
                } else {
                    errn = 212;
                }
            } else {
                ConnectionConfigHolder.instance.handleUnbind(false);
                PluginUtils.errorLog("EMClient", "already logout, skip unbind token");
                this.client.finishLogout();
            }
        }
        // Zero means success; 212 is the only other value set above.
        if (errn != 0) {
            callback.onError(errn, "faild to unbind device token");
        } else {
            callback.onSuccess();
        }
    }
}
