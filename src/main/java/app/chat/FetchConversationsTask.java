/*
 * A Runnable that fetches one page of conversations from the server through the native chat
 * manager and hands them to an M1_2 callback. Mode 0 requests pinned conversations only, and any
 * other mode uses the general cursor-based fetch. Both branches pass the limit and cursor given at
 * construction and check the filled EMAError. On success they wrap each returned EMAConversation
 * in a CacheSync and put the wrappers in the values of a new EMCursorResult, which goes to
 * onChatCursor.
 */
package app.chat;

import com.google.android.gms.internal.measurement.M1_2;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;

import java.util.ArrayList;
import java.util.Iterator;

public final class FetchConversationsTask implements Runnable {
    public final int mode;
    public final ChatAdapter adapter;
    /**
     * limit and cursor are forwarded unchanged to whichever native fetch the mode selects.
     */
    public final int limit;
    public final String cursor;
    public final M1_2 callback;

    public FetchConversationsTask(ChatAdapter chatAdapter, int limit, String cursor, M1_2 callback, int mode) {
        this.mode = mode;
        this.adapter = chatAdapter;
        this.limit = limit;
        this.cursor = cursor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // getClass() serves only to throw NullPointerException on a null adapter before
                // any native work starts.
                adapter.getClass();
                EMAError error = new EMAError();
                ValueList pinnedConversations = ((EMAChatManager) adapter.chatManager).nativeFetchPinnedConversationsFromServer(this.limit, this.cursor, error);
                try {
                    // On failure only onChatError receives the code and message; onChatCursor is never called.
                    ChatAdapter.checkError(error);
                } catch (ChatException e) {
                    callback.onChatError(e.errorCode, e.description);
                    return;
                }
                // The EMCursorResult is used through its ValueList type, and only its values field
                // is set here.
                ValueList cursorResult = new EMCursorResult();
                // Throws NullPointerException before iteration if the native fetch returned null.
                pinnedConversations.getClass();
                ArrayList arrayList = new ArrayList<>();
                Iterator it = pinnedConversations.values.iterator();
                while (it.hasNext()) {
                    // Each fetched entry becomes the conversation carrying it, so the result has as
                    // many items as were fetched, and an empty fetch gives an empty list.
                    arrayList.add(new CacheSync((EMAConversation) it.next()));
                }
                cursorResult.values = arrayList;
                // onChatCursor is reached only when the error check passed.
                callback.onChatCursor(cursorResult);
                return;
            // Follows the same steps as mode 0 but calls the general cursor fetch instead of the
            // pinned one. Failures likewise go only to onChatError.
            default:
                adapter.getClass();
                EMAError error2 = new EMAError();
                ValueList conversations = ((EMAChatManager) adapter.chatManager).nativeFetchConversationsFromServerWithCursor(this.limit, this.cursor, error2);
                try {
                    ChatAdapter.checkError(error2);
                } catch (ChatException e) {
                    callback.onChatError(e.errorCode, e.description);
                    return;
                }
                ValueList cursorResult2 = new EMCursorResult();
                // Null-checks the fetched list before its values are iterated.
                conversations.getClass();
                ArrayList arrayList2 = new ArrayList<>();
                Iterator it2 = conversations.values.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(new CacheSync((EMAConversation) it2.next()));
                }
                cursorResult2.values = arrayList2;
                callback.onChatCursor(cursorResult2);
                return;
        }
    }
}
