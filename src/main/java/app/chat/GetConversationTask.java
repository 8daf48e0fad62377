/*
 * A Runnable that loads a page of messages for one conversation through
 * ChatAdapter.loadMoreMessages and passes the result to the callback's onSuccess. A ChatException
 * thrown by the load sends its code and description to onError instead, so exactly one of the two
 * callbacks runs.
 */
package app.chat;

import errors.ChatException;
import contact.task.ConversationCallback;

public final class GetConversationTask implements Runnable {
    public final ChatAdapter adapter;
    public final String conversationId;
    public final int startIndex;
    public final int pageSize;
    public final String cursor;
    public final AltHolder presenceInfo;
    public final ConversationCallback callback;

    public GetConversationTask(ChatAdapter chatAdapter, String conversationId, int startIndex, int pageSize, String cursor, AltHolder altHolder, ConversationCallback conversationCallback) {
        this.adapter = chatAdapter;
        this.conversationId = conversationId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.cursor = cursor;
        this.presenceInfo = altHolder;
        this.callback = conversationCallback;
    }

    @Override
    public final void run() {
        try {
            // Every stored argument is forwarded unchanged, so how startIndex, pageSize, cursor
            // and presenceInfo shape the page is decided inside loadMoreMessages.
            callback.onSuccess(ChatAdapter.loadMoreMessages(this.adapter, this.conversationId, this.startIndex, this.pageSize, this.cursor, this.presenceInfo));
        } catch (ChatException e) {
            callback.onError(e.errorCode, e.description);
        }
    }
}
