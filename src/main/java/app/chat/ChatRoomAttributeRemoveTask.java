/*
 * Runnable that removes the given attribute keys from a chat room through the native manager and
 * reports the outcome to a callback. Mode 0 passes false as the native call's boolean flag, and
 * any other mode passes true. An empty key list skips the native call and reports code 110 with an
 * empty map. Otherwise the callback gets the error code filled in by the native call, together
 * with the parsed result map.
 */
package app.chat;

import chatroom.ChatRoomManager;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAError;
import contact.task.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChatRoomAttributeRemoveTask implements Runnable {
    public final int mode;
    public final ChatRoomManager client;
    public final ArrayList keys;
    public final ResultCallback callback;
    public final String roomId;

    public ChatRoomAttributeRemoveTask(ChatRoomManager client, ArrayList keys, ResultCallback callback, String roomId, int mode) {
        this.mode = mode;
        this.client = client;
        this.keys = keys;
        this.callback = callback;
        this.roomId = roomId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HashMap result;
                // Empty input never reaches the native layer.
                if (keys.size() == 0) {
                    result = new HashMap();
                    callback.onResult(110, result);
                } else {
                    EMAError error = new EMAError();

                    // The native call reports failure only by filling error, so nativeErrCode is
                    // read after it returns.
                    HashMap jsonObjectRemove = ChatRoomManager.parseAttributeResult(((EMAChatRoomManager) this.client.nativeManager).nativeRemoveChatroomAttributes(roomId, keys, false, error));

                    callback.onResult(error.nativeErrCode(), jsonObjectRemove);

                }
                return;
            // Any mode other than 0 repeats case 0 with the flag set to true.
            default:
                HashMap result2;
                if (keys.size() == 0) {
                    result2 = new HashMap();
                    callback.onResult(110, result2);
                } else {
                    EMAError error = new EMAError();

                    HashMap jsonObjectRemove2 = ChatRoomManager.parseAttributeResult(((EMAChatRoomManager) this.client.nativeManager).nativeRemoveChatroomAttributes(roomId, keys, true, error));
                    callback.onResult(error.nativeErrCode(), jsonObjectRemove2);

                }

        }
    }
}
