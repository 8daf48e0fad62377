/*
 * A Runnable that asks the native chat manager to delete all messages and conversations, passing
 * the deleteMessages flag through. On success it empties the adapter's cache and then reports to
 * the callback.
 */
package app.chat;

import contact.task.ConversationCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;

public final class DeleteAllMessagesTask implements Runnable {
    public final ChatAdapter adapter;
    public final boolean deleteMessages;
    public final ConversationCallback callback;

    public DeleteAllMessagesTask(ChatAdapter chatAdapter, boolean deleteMessages, ConversationCallback resultCallback) {
        this.adapter = chatAdapter;
        this.deleteMessages = deleteMessages;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        try {
            EMAError error = new EMAError();
            ((EMAChatManager) adapter.chatManager).nativeAsyncDeleteAllMsgsAndConversations(deleteMessages, error);
            ChatAdapter.checkError(error);
            // The cache is cleared only after the error check passes, so a failed delete leaves
            // the cached entries in place.
            adapter.cache.clear();
            callback.onSuccess();
        } catch (ChatException e) {
            callback.onError(e.errorCode, e.description);
        }
    }
}
