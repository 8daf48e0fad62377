/*
 * A Runnable that adds or removes one reaction on a message through the adapter's native reaction
 * manager: mode 0 adds, and any other value removes. Each branch fills a fresh EMAError and lets
 * ChatAdapter.checkError raise a ChatException. On failure it logs the code and message under the
 * EMChatManager tag before passing them to onError. On success it calls onSuccess with no value.
 */
package app.chat;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAReactionManager;
import errors.ChatException;
import app.checkout.PluginUtils;

public final class ReactionTask implements Runnable {
    public final int mode;
    public final ChatAdapter adapter;
    public final String messageId;
    public final String reaction;
    public final ConversationCallback callback;

    public ReactionTask(ChatAdapter chatAdapter, String messageId, String reaction, ConversationCallback resultCallback, int mode) {
        this.mode = mode;
        this.adapter = chatAdapter;
        this.messageId = messageId;
        this.reaction = reaction;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    EMAError error = new EMAError();
                    ((EMAReactionManager) adapter.reactionManager).nativeAddReaction(messageId, reaction, error);
                    ChatAdapter.checkError(error);
                    callback.onSuccess();
                    return;
                } catch (ChatException e) {
                    // The code and description are read once, so the log line and the callback
                    // report identical values.
                    int code = e.errorCode;
                    String message = e.description;
                    PluginUtils.errorLog("EMChatManager", "asyncAddReaction error code:" + code + ",error message:" + message);
                    callback.onError(code, message);
                    return;
                }
            // The remove path mirrors the add path but uses its own asyncRemoveReaction log text.
            default:
                try {
                    EMAError error2 = new EMAError();
                    ((EMAReactionManager) adapter.reactionManager).nativeRemoveReaction(messageId, reaction, error2);
                    // Runs only after nativeRemoveReaction has had the chance to fill error2.
                    ChatAdapter.checkError(error2);
                    callback.onSuccess();
                    return;
                } catch (ChatException e) {
                    int code2 = e.errorCode;
                    String message2 = e.description;
                    PluginUtils.errorLog("EMChatManager", "asyncRemoveReaction error code:" + code2 + ",error message:" + message2);
                    callback.onError(code2, message2);
                    return;
                }
        }
    }
}
