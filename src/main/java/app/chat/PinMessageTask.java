/*
 * A Runnable that pins or unpins one message through the native chat manager: mode 0 pins, and any
 * other value unpins. Both branches first reject an empty messageId with code 110 and a log line,
 * without touching the native layer. They then pass a fresh EMAError to nativePinMessage and call
 * either onSuccess or onError with the ChatException's code and description.
 */
package app.chat;

import android.text.TextUtils;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;
import app.checkout.PluginUtils;

public final class PinMessageTask implements Runnable {
    public final int mode;
    public final ChatAdapter adapter;
    public final String messageId;
    public final ConversationCallback callback;

    public PinMessageTask(ChatAdapter chatAdapter, String messageId, ConversationCallback resultCallback, int mode) {
        this.mode = mode;
        this.adapter = chatAdapter;
        this.messageId = messageId;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // TextUtils.isEmpty is true for both null and zero-length ids, so either case gets
                // error 110.
                boolean empty = TextUtils.isEmpty(messageId);
                if (empty) {
                    PluginUtils.errorLog("EMChatManager", "asyncPinMessage error code:110,error message:messageId is empty");
                    callback.onError(110, "messageId is empty");
                    return;
                } else {
                    try {
                        // The true argument in the following native call selects pinning, while
                        // the default branch passes false.
                        EMAError error = new EMAError();
                        ((EMAChatManager) adapter.chatManager).nativePinMessage(messageId, true, error);
                        ChatAdapter.checkError(error);
                        callback.onSuccess();
                        return;
                    } catch (ChatException e) {
                        callback.onError(e.errorCode, e.description);
                        return;
                    }
                }
            // The unpin path logs the same asyncPinMessage text as the pin path when the id is
            // empty.
            default:
                boolean empty2 = TextUtils.isEmpty(messageId);
                if (empty2) {
                    PluginUtils.errorLog("EMChatManager", "asyncPinMessage error code:110,error message:messageId is empty");
                    callback.onError(110, "messageId is empty");
                    return;
                } else {
                    try {
                        EMAError error2 = new EMAError();
                        ((EMAChatManager) adapter.chatManager).nativePinMessage(messageId, false, error2);
                        // Checked only after nativePinMessage has had the chance to fill error2.
                        ChatAdapter.checkError(error2);
                        callback.onSuccess();
                        return;
                    } catch (ChatException e) {
                        callback.onError(e.errorCode, e.description);
                        return;
                    }
                }
        }
    }
}
