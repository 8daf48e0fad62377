/*
 * Runs one native chat SDK call and reports the outcome to a callback, with the call chosen by an
 * integer mode fixed at construction. Modes 0 and 1 hand thread fetches to static helpers on
 * NativeManagerWrapper. Modes 2 and 3 fetch thread members and group members directly on the
 * native manager. Any other mode sets a conversation's silent mode through a push manager. The
 * fields are loosely typed, so each branch only works if the constructor stored the object types
 * that branch casts to; a ChatException from any call goes to onChatError.
 */
package app.chat;

import app.conversation.ConversationTypes;
import errors.ChatException;
import app.manager.NativeManagerWrapper;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.chat.adapter.EMAPushManager;
import com.hyphenate.chat.adapter.EMASilentModeParam;
import com.hyphenate.chat.adapter.EMAThreadManager;
import contact.task.ConversationCallback;

/**
 * A single-shot Runnable whose fields are final, so each instance performs exactly one call.
 */
public final class ChatApiTask implements Runnable {
    /**
     * 0 to 3 select fixed fetch calls in run(); every other value falls to the silent-mode branch.
     */
    public final int mode;
    public final Object manager;
    /**
     * The conversation, thread or group id, always passed as the first argument of the native
     * call.
     */
    public final String key;
    /**
     * A page size or timeout in modes 0 to 3, but in the default branch a conversation type code
     * given to ConversationTypes.convert.
     */
    public final int pageSize;
    /**
     * A String in modes 0 to 3; in the default branch it must be an AltHolder whose value is an
     * EMASilentModeParam.
     */
    public final Object extra;
    /**
     * Every branch casts this to ConversationCallback, so any other M1_2 fails with a
     * ClassCastException when run() executes.
     */
    public final M1_2 callback;

    public ChatApiTask(Object manager, String key, int pageSize,
                       Object extra, M1_2 callback, int mode) {
        this.manager = manager;
        this.key = key;
        this.pageSize = pageSize;
        this.extra = extra;
        this.callback = callback;
        this.mode = mode;
    }

    /**
     * Always builds a mode 3 task, so run() fetches group members; filter is stored in extra and
     * timeout in pageSize.
     */
    public ChatApiTask(NativeManagerWrapper client, String convId, String filter,
                       int timeout, ConversationCallback callback) {
        this.manager  = client;
        this.key      = convId;
        this.extra    = filter;
        this.pageSize = timeout;
        this.callback = callback;
        this.mode     = 3;
    }

    @Override
    public void run() {
        // The mode selects which native call runs and which callback receives its result.
        switch (this.mode) {
            case 0:
                ConversationCallback cb0 = (ConversationCallback) this.callback;
                // The helper returns the cursor itself, so no EMAError check is needed in this
                // branch.
                try { cb0.onChatCursor(NativeManagerWrapper.fetchThreads((NativeManagerWrapper) this.manager, this.key, this.pageSize, (String) this.extra)); }
                catch (ChatException e) { cb0.onChatError(e.errorCode, e.description); }
                break;
            case 1:
                ConversationCallback cb1 = (ConversationCallback) this.callback;
                try { cb1.onChatCursor(NativeManagerWrapper.fetchThreadList((NativeManagerWrapper) this.manager, this.key, this.pageSize, (String) this.extra)); }
                catch (ChatException e) { cb1.onChatError(e.errorCode, e.description); }
                break;
            case 2: {
                ConversationCallback cb2 = (ConversationCallback) this.callback;
                try {
                    EMAThreadManager tm = (EMAThreadManager) ((NativeManagerWrapper) this.manager).nativeManager;
                    EMAError err = new EMAError();
                    // Failure comes back through err, not as an exception. checkError must run
                    // before onChatCursor(), or a failed fetch would be delivered as a result.
                    EMCursorResult cursor = tm.nativeFetchThreadMembers(
                            this.key, this.pageSize, (String) this.extra, err);
                    NativeManagerWrapper.checkError(err);
                    cb2.onChatCursor(cursor);
                } catch (ChatException e) {
                    cb2.onChatError(e.errorCode, e.description);
                }
                break;
            }
            case 3:
                ConversationCallback cb3 = (ConversationCallback) this.callback;
                try {
                    EMAGroupManager gm = (EMAGroupManager) ((NativeManagerWrapper) this.manager).nativeManager;
                    EMAError err = new EMAError();
                    // Unlike mode 2, the String filter is passed before the int here.
                    EMCursorResult cursor = gm.nativeFetchGroupMembers(
                            this.key, (String) this.extra,
                            this.pageSize, err);
                    // Group fetches go through checkGroupError rather than checkError, and it must
                    // run before onChatCursor for the same reason as in mode 2.
                    NativeManagerWrapper.checkGroupError(err);
                    cb3.onChatCursor(cursor);
                } catch (ChatException e) {
                    cb3.onChatError(e.errorCode, e.description);
                }
                break;
            // Covers every mode other than 0 to 3. Here manager must be a ChatManagerWrapper, extra an
            // AltHolder, and pageSize a conversation type code for convert.
            default: {
                // Declared as M1_2 but still cast, so the callback must be a ConversationCallback
                // here as well.
                M1_2 cb4 = (ConversationCallback) this.callback;
                ChatManagerWrapper holder = (ChatManagerWrapper) this.manager;
                try {
                    EMAPushManager pm = (EMAPushManager) holder.q;
                    EMAError err = new EMAError();
                    pm.nativeSetSilentModeForConversation(
                            this.key,
                            ConversationTypes.convert(this.pageSize),
                            (EMASilentModeParam) ((AltHolder) this.extra).value,
                            err);
                    ChatManagerWrapper.checkError(err);
                    // The silent-mode call yields no result object, so success is reported with
                    // null.
                    cb4.onChatSuccess(null);
                } catch (ChatException e) {
                    cb4.onChatError(e.errorCode, e.description);
                }
                break;
            }
        }
    }
}
