// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The logged-in user's conversations and messages on the service. */
public class EMAChatManager {
    public void nativeAddConversationMark(ArrayList conversationIds, int mark, EMAError error) {
        mark(conversationIds, mark, true, error);
    }

    public void nativeRemoveConversationMark(ArrayList conversationIds, int mark, EMAError error) {
        mark(conversationIds, mark, false, error);
    }

    private void mark(ArrayList conversationIds, int mark, boolean add, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me == null) {
                return;
            }
            for (Object id : conversationIds) {
                StandInServer.Conversation conversation = me.conversations.get(id);
                if (conversation == null) {
                    error.set(EMAError.NOT_FOUND, "Conversation not found: " + id);
                    return;
                }
                if (add) {
                    conversation.marks.add(mark);
                } else {
                    conversation.marks.remove(mark);
                }
            }
        }
    }

    /**
     * This stub ignores clearServerData and always empties the account's single conversation map,
     * unlike the SDK, where false deletes only the data on the device.
     */
    public void nativeAsyncDeleteAllMsgsAndConversations(boolean clearServerData, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me != null) {
                me.conversations.clear();
            }
        }
    }

    /**
     * This stub ignores type and deleteMessages and always drops the whole conversation with its
     * messages, while the SDK deletes the server messages only when asked.
     */
    public EMAError nativeDeleteConversationFromServer(String conversationId, int type, boolean deleteMessages) {
        EMAError error = new EMAError();
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me != null && me.conversations.remove(conversationId) == null) {
                error.set(EMAError.NOT_FOUND, "Conversation not found: " + conversationId);
            }
        }
        return error;
    }

    /** Removes a conversation kept on this device; the messages go with it when asked. */
    public boolean nativeRemoveConversation(String conversationId, boolean deleteMessages) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(new EMAError());
            StandInServer.Conversation conversation = me == null ? null : me.conversations.get(conversationId);
            if (conversation != null && deleteMessages) {
                conversation.messages.clear();
            }
            return conversation != null && me.conversations.remove(conversationId) != null;
        }
    }

    public EMCursorResult nativeFetchPinnedConversationsFromServer(int limit, String cursor, EMAError error) {
        return conversations(true, -1, limit, cursor, error);
    }

    public EMCursorResult nativeFetchConversationsFromServerWithCursor(int limit, String cursor, EMAError error) {
        return conversations(false, -1, limit, cursor, error);
    }

    public EMCursorResult nativeGetConversationsFromServerWithCursor(String cursor, EMAConversationFilter filter, EMAError error) {
        return conversations(false, filter == null ? -1 : filter.mark, filter == null ? 20 : filter.pageSize, cursor, error);
    }

    /** A page of conversations, optionally only pinned ones or those with a mark. */
    private EMCursorResult conversations(boolean pinnedOnly, int mark, int limit, String cursor, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            ArrayList<Object> found = new ArrayList<>();
            if (me != null) {
                for (StandInServer.Conversation conversation : me.conversations.values()) {
                    if ((!pinnedOnly || conversation.pinned) && (mark == -1 || conversation.marks.contains(mark))) {
                        found.add(new EMAConversation(conversation));
                    }
                }
            }
            return EMCursorResult.page(found, cursor, limit);
        }
    }

    /** Up to pageSize messages of a conversation, from index start on. */
    public List<EMAMessage> nativeLoadMoreMessages(String conversationId, int start, int pageSize, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            StandInServer.Conversation conversation = me == null ? null : me.conversations.get(conversationId);
            if (conversation == null) {
                if (me != null) {
                    error.set(EMAError.NOT_FOUND, "Conversation not found: " + conversationId);
                }
                return new ArrayList<>();
            }
            int from = Math.min(Math.max(start, 0), conversation.messages.size());
            return new ArrayList<>(conversation.messages.subList(from, Math.min(conversation.messages.size(), from + Math.max(pageSize, 0))));
        }
    }

    public void nativePinMessage(String messageId, boolean pin, EMAError error) {
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return;
            }
            if (find(messageId) == null) {
                error.set(EMAError.NOT_FOUND, "Message not found: " + messageId);
            } else if (pin) {
                StandInServer.pinnedMessages.add(messageId);
            } else {
                StandInServer.pinnedMessages.remove(messageId);
            }
        }
    }

    /** Replaces the body of the logged-in user's message; returns the message, or null on error. */
    public EMAMessage nativeModifyMessage(String messageId, EMAMessageBody body, EMAError error) {
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return null;
            }
            EMAMessage message = find(messageId);
            if (message == null) {
                error.set(EMAError.NOT_FOUND, "Message not found: " + messageId);
            } else if (!StandInServer.currentUser.equals(message.from)) {
                error.set(EMAError.PERMISSION_DENIED, "Only the sender may modify a message");
            } else {
                message.body = body;
                return message;
            }
            return null;
        }
    }

    public EMAMessage nativeGetMessageByHandler(long handle) {
        return EMAMessage.byHandle(handle);
    }

    /** The languages the service translates into: code, English name, own name. */
    public List<List<String>> nativeFetchSupportLanguages(EMAError error) {
        if (StandInServer.me(error) == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(Arrays.asList("en", "English", "English"), Arrays.asList("hi", "Hindi", "हिन्दी"),
                Arrays.asList("zh-Hans", "Chinese Simplified", "中文 (简体)"));
    }

    static EMAMessage find(String messageId) {
        for (StandInServer.Account account : StandInServer.accounts.values()) {
            for (StandInServer.Conversation conversation : account.conversations.values()) {
                for (EMAMessage message : conversation.messages) {
                    if (message.msgId.equals(messageId)) {
                        return message;
                    }
                }
            }
        }
        return null;
    }
}
