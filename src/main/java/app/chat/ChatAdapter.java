/*
 * Wraps the native chat and reaction managers and keeps a cache of conversations by id. Each
 * native call fills a fresh EMAError out-parameter, and checkError turns a non-zero code into a
 * ChatException before any result is used. Loaded messages are wrapped one by one in
 * ChatMessageItem and returned in a cursor result whose cursor is the next start index.
 */
package app.chat;

import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAReactionManager;
import com.hyphenate.chat.adapter.message.EMAMessage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import errors.ChatException;

/** The chat manager: conversations and messages through the native chat and reaction managers. */
public final class ChatAdapter {
    public final Object chatManager;
    public final Object reactionManager;
    /** Conversations loaded on this device, by id. */
    public final Hashtable cache = new Hashtable();
    /** The user whose messages were last read from a parcel. */
    public String user;

    public ChatAdapter(Object chatManager, Object reactionManager) {
        this.chatManager = chatManager;
        this.reactionManager = reactionManager;
    }

    public static void checkError(EMAError error) throws ChatException {
        // Code 0 means success, and any other code becomes an exception carrying the native code
        // and message.
        if (error.nativeErrCode() != 0) {
            throw new ChatException(error.nativeErrCode(), error.nativeErrMsg());
        }
    }

    /** A page of a conversation's messages, from startIndex on, each wrapped in a ChatMessageItem. */
    public static Object loadMoreMessages(ChatAdapter adapter, String conversationId, int startIndex, int pageSize, String cursor, AltHolder options) throws ChatException {
        // A fresh error object per call keeps an earlier failure from showing up here.
        EMAError error = new EMAError();
        List<EMAMessage> messages = ((EMAChatManager) adapter.chatManager).nativeLoadMoreMessages(conversationId, startIndex, pageSize, error);
        // The error is checked before the loop, so a failed load throws instead of returning a
        // partial page.
        checkError(error);
        ArrayList<Object> items = new ArrayList<>();
        for (EMAMessage message : messages) {
            items.add(ChatMessageItem.of(message));
        }
        EMCursorResult<Object> result = new EMCursorResult<>();
        result.values = items;
        // The cursor is the next start index: startIndex 20 with 10 messages returned gives "30",
        // and an empty page leaves it at startIndex.
        result.cursor = String.valueOf(startIndex + items.size());
        return result;
    }

    /** Removes a conversation and its messages from this device. */
    public void deleteConversation(String conversationId) {
        ((EMAChatManager) chatManager).nativeRemoveConversation(conversationId, true);
        // The cached conversation is dropped too, which keeps the cache in step with the device.
        cache.remove(conversationId);
    }

    /** Removes a conversation from this device, keeping its messages. */
    public void removeConversation(String conversationId) {
        ((EMAChatManager) chatManager).nativeRemoveConversation(conversationId, false);
        // Hashtable.remove throws on a null key, hence the check.
        if (conversationId != null) {
            cache.remove(conversationId);
        }
    }

    /** The reactions of the messages: for each id, each reaction with its users. */
    public Object getReactionList(int chatType, String groupId, ArrayList messageIds) throws ChatException {
        EMAError error = new EMAError();
        Object reactions = ((EMAReactionManager) reactionManager).nativeGetReactionList(messageIds, error);
        // The list is returned only after a zero error code.
        checkError(error);
        return reactions;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
