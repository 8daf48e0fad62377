/*
 * Applies one push setting string through the client's native push manager: kind 0 sets the push
 * display language, and any other kind sets the push template. A fresh EMAError collects the
 * native result, and checkError turns a failure into a ChatException that the catch passes to
 * onError, so onSuccess runs only when nothing is thrown.
 */
package app.chat;

import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAPushManager;

import contact.task.ConversationCallback;

public final class PushSettingTask implements Runnable {
    public final int kind;
    public final ChatManagerWrapper client;
    /**
     * The language or template string, passed unchanged to the native call.
     */
    public final String value;
    public final ConversationCallback callback;

    public PushSettingTask(ChatManagerWrapper client, String value, ConversationCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    EMAError error = new EMAError();
                    ((EMAPushManager) client.q).nativeSetPushPerformLanguage(value, error);
                    ChatManagerWrapper.checkError(error);
                    callback.onSuccess();
                } catch (errors.ChatException e) {
                    callback.onError(e.errorCode, e.description);
                }
                return;
            default:
                try {
                    EMAError error2 = new EMAError();
                    ((EMAPushManager) client.q).nativeSetPushTemplate(value, error2);
                    ChatManagerWrapper.checkError(error2);
                    callback.onSuccess();
                } catch (errors.ChatException e2) {
                    callback.onError(e2.errorCode, e2.description);
                }
        }
    }
}
