package app.chat;

import callbacks.ResultCallback;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import exceptions.ChatException;

import java.util.Hashtable;

/**
 * Runs the native delete of all messages and conversations, passing deleteMessages through.
 */
public final class DeleteAllMessagesTask implements Runnable {
    public final ChatAdapter adapter;
    public final boolean deleteMessages;
    public final ResultCallback callback;

    public DeleteAllMessagesTask(ChatAdapter chatAdapter, boolean deleteMessages, ResultCallback resultCallback) {
        this.adapter = chatAdapter;
        this.deleteMessages = deleteMessages;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        final boolean deleteMessages = this.deleteMessages;
        final ResultCallback resultCallback = this.callback;
        ChatAdapter chatAdapter = this.adapter;
        try {
            EMAError error = new EMAError();
            ((EMAChatManager) chatAdapter.chatManager).nativeAsyncDeleteAllMsgsAndConversations(deleteMessages, error);
            // Throws on a native error, so the cache is cleared and success reported only after
            // the delete succeeded. A failed delete leaves the cache as it was.
            ChatAdapter.checkError(error);
            ((Hashtable) chatAdapter.cache).clear();
            resultCallback.onSuccess();
        } catch (ChatException e) {
            resultCallback.onError(e.code, e.message);
        }
    }
}
