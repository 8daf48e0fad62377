package app.chat;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;
import util.ModeUtils;

import java.util.ArrayList;

/**
 * Mode 0 removes the mark from the listed conversations; any other mode adds it.
 */
public final class ConversationMarkTask implements Runnable {
    public final int mode;
    public final ChatAdapter adapter;
    /**
     * Passed to the native call as given; this class does no empty or null check.
     */
    public final ArrayList conversationIds;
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
                ArrayList conversationIds = this.conversationIds;
                int markType = this.markType;
                ConversationCallback resultCallback = this.callback;
                ChatAdapter chatAdapter = this.adapter;
                try {
                    // markType goes through ModeUtils.ordinalOf before reaching the native call.
                    EMAError error = new EMAError();
                    ((EMAChatManager) chatAdapter.chatManager).nativeRemoveConversationMark(conversationIds, ModeUtils.ordinalOf(markType), error);
                    // Throws on a native error, so onSuccess is skipped and onError gets the
                    // exception's code and message.
                    ChatAdapter.checkError(error);
                    resultCallback.onSuccess();
                    return;
                } catch (ChatException e) {
                    resultCallback.onError(e.errorCode, e.description);
                    return;
                }
            default:
                ArrayList conversationIds2 = this.conversationIds;
                int markType2 = this.markType;
                ConversationCallback resultCallback2 = this.callback;
                ChatAdapter chatAdapter2 = this.adapter;
                try {
                    // Same conversion of markType as the remove branch.
                    EMAError error2 = new EMAError();
                    ((EMAChatManager) chatAdapter2.chatManager).nativeAddConversationMark(conversationIds2, ModeUtils.ordinalOf(markType2), error2);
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
