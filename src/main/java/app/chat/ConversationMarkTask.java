/*
 * A Runnable that adds or removes one mark type on a list of conversations through the adapter's
 * native chat manager, then reports the outcome to a callback. The mode given at construction
 * picks the operation: 0 removes the mark, and any other value adds it. Each branch passes a fresh
 * EMAError to the native call, then calls ChatAdapter.checkError. If that throws a ChatException,
 * its code and description go to onError; otherwise onSuccess runs.
 */
package app.chat;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;
import util.ModeUtils;

import java.util.ArrayList;

public final class ConversationMarkTask implements Runnable {
    public final int mode;
    public final ChatAdapter adapter;
    public final ArrayList conversationIds;
    /**
     * Passed to the native call as ModeUtils.ordinalOf(markType), not as the raw value.
     */
    public final int markType;
    public final ConversationCallback callback;

    public ConversationMarkTask(ChatAdapter chatAdapter, ArrayList conversationIds, int markType, ConversationCallback resultCallback, int mode) {
        this.mode = mode;
        this.adapter = chatAdapter;
        this.conversationIds = conversationIds;
        this.markType = markType;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    EMAError error = new EMAError();
                    ((EMAChatManager) adapter.chatManager).nativeRemoveConversationMark(conversationIds, ModeUtils.ordinalOf(markType), error);
                    // Must come after the native call, because that call is what fills the error
                    // object being checked.
                    ChatAdapter.checkError(error);
                    callback.onSuccess();
                    return;
                } catch (ChatException e) {
                    callback.onError(e.errorCode, e.description);
                    return;
                }
            // Any mode other than 0 takes the add path.
            default:
                try {
                    EMAError error2 = new EMAError();
                    ((EMAChatManager) adapter.chatManager).nativeAddConversationMark(conversationIds, ModeUtils.ordinalOf(markType), error2);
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
