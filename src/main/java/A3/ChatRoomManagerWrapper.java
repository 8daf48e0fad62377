/*
 * Keeps a native chat-room manager as an untyped reference. checkError turns any nonzero native
 * code into a thrown chat exception that carries that same code and message.
 */
package A3;

import com.hyphenate.chat.adapter.EMAError;

/**
 * Holds a native chat-room manager in nativeManager for the chat-room cases of RunnableTask.
 */
public class ChatRoomManagerWrapper {
    public Object nativeManager;

    public ChatRoomManagerWrapper(Object manager) {
        this.nativeManager = manager;
    }

    /** Throws the native error as the chat exception; code 0 means success. */
    public static void checkError(EMAError error) throws r4.ChatError {
        if (error.nativeErrCode() != 0) {
            throw new r4.ChatError(error.nativeErrCode(), error.nativeErrMsg());
        }
    }
}
