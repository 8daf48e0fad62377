package m4;

import com.hyphenate.chat.adapter.EMAChatThread;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAThreadManager;

/** The chat thread manager wrapper that RunnableTask case 20 fetches a thread through. */
public class l_2 {
    public final EMAThreadManager o;

    public l_2(EMAThreadManager o) {
        this.o = o;
    }

    /** Fetches the thread with this id from the server; a native error is thrown as r4.a_2. */
    public EMAChatThread g(String id) {
        EMAError error = new EMAError();
        EMAChatThread thread = o.nativeGetThreadFromServer(id, error);
        if (error.nativeErrCode() != 0) {
            throw new r4.a_2(error.nativeErrCode(), error.nativeErrMsg());
        }
        return thread;
    }
}
