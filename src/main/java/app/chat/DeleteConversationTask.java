/*
 * A Runnable that deletes one conversation on the server through the native chat manager and
 * reports the result. It first maps the stored chat type through ModeOrdinalMap to a type number
 * from 1 to 3, then passes that number's ordinal to the native call. Unlike the sibling tasks, it
 * reads the returned EMAError directly instead of going through ChatAdapter.checkError.
 */
package app.chat;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import util.ModeUtils;

public final class DeleteConversationTask implements Runnable {
    public final ChatAdapter adapter;
    public final int chatType;
    public final String conversationId;
    public final boolean deleteRemote;
    public final ConversationCallback callback;

    public DeleteConversationTask(ChatAdapter chatAdapter, int chatType, String conversationId, boolean deleteRemote, ConversationCallback resultCallback) {
        this.adapter = chatAdapter;
        this.chatType = chatType;
        this.conversationId = conversationId;
        this.deleteRemote = deleteRemote;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        // Looks up the case number for the chat type's ordinal. The table holds 1, 2 or 3 at
        // indices 0 to 2, and any slot left unset holds 0.
        int mappedOrdinal = ModeOrdinalMap.presenceModeOrdinals[ModeUtils.ordinalOf(this.chatType)];
        // Defaults to the first type when the ordinal is not mapped.
        int type = 1;
        // Case numbers 2 and 3 are kept, and every other value gives type 1. For example, a table
        // value of 3 yields type 3, while 0 yields 1.
        if (mappedOrdinal != 1) {
            if (mappedOrdinal != 2) {
                if (mappedOrdinal == 3) {
                    type = 3;
                }
            } else {
                type = 2;
            }
        }
        EMAChatManager chatManager = (EMAChatManager) this.adapter.chatManager;
        // getClass() serves only to throw NullPointerException before the native call when the
        // chat manager is null.
        chatManager.getClass();
        int typeOrdinal = ModeUtils.ordinalOf(type);
        EMAError error = chatManager.nativeDeleteConversationFromServer(this.conversationId, typeOrdinal, this.deleteRemote);
        int errorCode = error.nativeErrCode();
        // Only code 0 counts as success; any other code goes to onError together with the native
        // message.
        if (errorCode == 0) {
            callback.onSuccess();
        } else {
            callback.onError(error.nativeErrCode(), error.nativeErrMsg());
        }
    }
}
