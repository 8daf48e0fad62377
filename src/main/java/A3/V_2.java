package A3;

import com.hyphenate.chat.adapter.EMAError;

/**
 * Holds a native chat-room manager in p for the chat-room cases of RunnableTask.
 */
public class V_2 {
    public Object p;

    public V_2(Object manager) {
        this.p = manager;
    }

    /** Throws the native error as the chat exception; code 0 means success. */
    public static void y(EMAError error) throws r4.a_2 {
        if (error.nativeErrCode() != 0) {
            throw new r4.a_2(error.nativeErrCode(), error.nativeErrMsg());
        }
    }
}
