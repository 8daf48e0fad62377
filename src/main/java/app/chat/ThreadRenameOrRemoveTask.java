/*
 * Runs one native thread edit and reports to a callback. Mode 0 renames the thread to newValue,
 * and any other mode removes the member whose id is in newValue. As in the other thread tasks, the
 * EMAError filled by the native call is checked before onSuccess. A ChatException from that check
 * sends its code and description to onError instead.
 */
package app.chat;

import app.callback.ChatCallback;
import errors.ChatException;
import app.manager.NativeManagerWrapper;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAThreadManager;

public final class ThreadRenameOrRemoveTask implements Runnable {
    public final NativeManagerWrapper manager;
    public final String threadId;
    /**
     * Holds the new thread name in mode 0 and the member to remove otherwise, so callers must
     * match this value to the mode.
     */
    public final String newValue;
    public final ChatCallback callback;
    /**
     * Only 0 renames; every other value removes a member.
     */
    public final int mode;

    public ThreadRenameOrRemoveTask(NativeManagerWrapper manager, String threadId,
                                    String newValue, ChatCallback callback, int mode) {
        this.manager = manager;
        this.threadId = threadId;
        this.newValue = newValue;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            try {
                EMAThreadManager tm = (EMAThreadManager) this.manager.nativeManager;
                EMAError err = new EMAError();
                tm.nativeChangeThreadName(this.threadId, this.newValue, err);
                NativeManagerWrapper.checkError(err);
                callback.onSuccess();
            } catch (ChatException e) {
                callback.onError(e.errorCode, e.description);
            }
        } else {
            try {
                EMAThreadManager tm = (EMAThreadManager) this.manager.nativeManager;
                EMAError err = new EMAError();
                tm.nativeRemoveMemberFromThread(this.threadId, this.newValue, err);
                // Success is reported only after this check passes, because the native call
                // signals failure through err rather than by throwing.
                NativeManagerWrapper.checkError(err);
                callback.onSuccess();
            } catch (ChatException e) {
                callback.onError(e.errorCode, e.description);
            }
        }
    }
}
