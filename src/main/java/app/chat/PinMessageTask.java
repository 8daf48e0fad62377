package app.chat;

import android.text.TextUtils;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;
import app.checkout.PluginUtils;

/**
 * Mode 0 passes true to nativePinMessage and any other mode passes false. Either way the callback
 * is told exactly once, by onSuccess or onError.
 */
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
                ChatAdapter chatAdapter = this.adapter;
                String messageId = this.messageId;
                // TextUtils.isEmpty is true for null as well as "", so both are rejected with code
                // 110 before any native call.
                boolean empty = TextUtils.isEmpty(messageId);
                ConversationCallback resultCallback = this.callback;
                if (empty) {
                    PluginUtils.errorLog("EMChatManager", "asyncPinMessage error code:110,error message:messageId is empty");
                    resultCallback.onError(110, "messageId is empty");
                    return;
                } else {
                    try {
                        EMAError error = new EMAError();
                        ((EMAChatManager) chatAdapter.chatManager).nativePinMessage(messageId, true, error);
                        // Throws on a native error, so onSuccess runs only when the call
                        // succeeded.
                        ChatAdapter.checkError(error);
                        resultCallback.onSuccess();
                        return;
                    } catch (ChatException e) {
                        resultCallback.onError(e.errorCode, e.description);
                        return;
                    }
                }
            default:
                ChatAdapter chatAdapter2 = this.adapter;
                String messageId2 = this.messageId;
                boolean empty2 = TextUtils.isEmpty(messageId2);
                ConversationCallback resultCallback2 = this.callback;
                if (empty2) {
                    // The log text names asyncPinMessage in this branch too.
                    PluginUtils.errorLog("EMChatManager", "asyncPinMessage error code:110,error message:messageId is empty");
                    resultCallback2.onError(110, "messageId is empty");
                    return;
                } else {
                    try {
                        // Same flow as mode 0 except that false is passed to nativePinMessage.
                        EMAError error2 = new EMAError();
                        ((EMAChatManager) chatAdapter2.chatManager).nativePinMessage(messageId2, false, error2);
                        ChatAdapter.checkError(error2);
                        resultCallback2.onSuccess();
                        return;
                    } catch (ChatException e) {
                        resultCallback2.onError(e.errorCode, e.description);
                        return;
                    }
                }
        }
    }
}
