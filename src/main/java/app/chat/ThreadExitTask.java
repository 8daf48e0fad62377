/*
 * Runs one native thread call and reports to a callback: mode 0 destroys the thread, and any other
 * mode leaves it. The native call reports failure through an EMAError. checkError runs before
 * onSuccess, so a failure surfaces as a ChatException whose code and description go to onError.
 */
package app.chat;

import app.callback.ChatCallback;
import errors.ChatException;
import app.manager.NativeManagerWrapper;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAThreadManager;

public final class ThreadExitTask implements Runnable {
    public final NativeManagerWrapper manager;
    public final String threadId;
    public final ChatCallback callback;
    /**
     * Only 0 selects destroy; every other value, negatives included, selects leave.
     */
    public final int mode;

    public ThreadExitTask(NativeManagerWrapper manager, String threadId, ChatCallback callback, int mode) {
        this.manager  = manager;
        this.threadId = threadId;
        this.callback = callback;
        this.mode     = mode;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            try {
                EMAThreadManager tm = (EMAThreadManager) this.manager.nativeManager;
                EMAError err = new EMAError();
                tm.nativeDestroyThread(this.threadId, err);
                // Without this check a failed destroy would still reach onSuccess, because the
                // native call does not throw.
                NativeManagerWrapper.checkError(err);
                callback.onSuccess();
            } catch (ChatException e) {
                callback.onError(e.errorCode, e.description);
            }
        } else {
            try {
                EMAThreadManager tm = (EMAThreadManager) this.manager.nativeManager;
                EMAError err = new EMAError();
                tm.nativeLeaveThread(this.threadId, err);
                NativeManagerWrapper.checkError(err);
                callback.onSuccess();
            } catch (ChatException e) {
                callback.onError(e.errorCode, e.description);
            }
        }
    }
}
