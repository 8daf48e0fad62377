/*
 * Wraps a native thread manager and turns its out-parameter error into a thrown exception.
 */
package m4;

import com.hyphenate.chat.adapter.EMAChatThread;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAThreadManager;

/** The chat thread manager wrapper that RunnableTask case 20 fetches a thread through. */
public class ThreadManagerWrapper {
    public final EMAThreadManager nativeManager;

    public ThreadManagerWrapper(EMAThreadManager nativeManager) {
        this.nativeManager = nativeManager;
    }

    /** Fetches the thread with this id from the server; a native error is thrown as r4.ChatError. */
    public EMAChatThread getThreadFromServer(String id) {
        // The native call reports failure by filling this error object instead of throwing, so the
        // object must exist before the call.
        EMAError error = new EMAError();
        EMAChatThread thread = nativeManager.nativeGetThreadFromServer(id, error);
        // Any nonzero code throws with that code and message; zero returns the thread as fetched.
        if (error.nativeErrCode() != 0) {
            throw new r4.ChatError(error.nativeErrCode(), error.nativeErrMsg());
        }
        return thread;
    }
}
