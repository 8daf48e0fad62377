/*
 * Runnable that queries a chat room's whitelist through the native manager and reports the result
 * to an M1_2 callback. Mode 0 asks whether the current user is in the whitelist and delivers a
 * Boolean. Any other mode fetches the whitelist and delivers a List of strings. In both paths
 * checkError turns a failure recorded in EMAError into ChatException. That exception is caught and
 * passed to onChatError as its code and description.
 */
package app.chat;

import chatroom.ChatRoomManager;
import com.google.android.gms.internal.measurement.M1_2;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAError;
import errors.ChatException;

import java.util.List;

public final class ChatRoomWhiteListTask implements Runnable {
    public final int mode;
    public final ChatRoomManager client;
    public final String roomId;
    public final M1_2 callback;

    public ChatRoomWhiteListTask(ChatRoomManager client, String roomId, M1_2 callback, int mode) {
        this.mode = mode;
        this.client = client;
        this.roomId = roomId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:

                try {
                    EMAError error = new EMAError();
                    // The returned Boolean is only delivered once checkError has passed.
                    Boolean isInWhiteList = ((EMAChatRoomManager) client.nativeManager).nativeCheckIfInWhiteList(roomId, error);
                    // The native call reports failure only through the error object; this turns it
                    // into ChatException, so onChatSuccess runs only on success and onChatError gets the code and
                    // message.
                    ChatRoomManager.checkError(error);
                    callback.onChatSuccess(isInWhiteList);
                } catch (ChatException e) {
                    callback.onChatError(e.errorCode, e.description);
                }
                return;
            // Every mode other than 0 fetches the whole list instead of checking membership.
            default:

                try {
                    EMAError error = new EMAError();
                    List<String> remoteList = ((EMAChatRoomManager) client.nativeManager).nativeFetchChatRoomWhiteList(roomId, error);
                    // If the fetch failed, the list is dropped and only onChatError runs.
                    ChatRoomManager.checkError(error);
                    // onChatSuccess receives a List here but a Boolean in case 0, so the callback
                    // must handle both value types.
                    callback.onChatSuccess(remoteList);
                } catch (ChatException e) {
                    callback.onChatError(e.errorCode, e.description);
                }
        }
    }
}
