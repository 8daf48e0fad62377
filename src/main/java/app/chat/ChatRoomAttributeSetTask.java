/*
 * Runnable that sets chat room attributes through the native manager and passes the result to a
 * callback. The attribute map is first turned into JSON by attributesToJson, which also receives
 * the force field. The native call then receives a separate flag that is false for mode 0 and true
 * for any other mode. An empty map skips both steps and reports code 110 with an empty map.
 * Otherwise the callback gets the code left in EMAError and the parsed result map.
 */
package app.chat;

import chatroom.ChatRoomManager;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAError;
import contact.task.ResultCallback;

import java.util.HashMap;

public final class ChatRoomAttributeSetTask implements Runnable {
    public final int mode;
    public final ChatRoomManager client;
    public final HashMap attributes;
    public final ResultCallback callback;
    public final String roomId;
    public final boolean force;

    public ChatRoomAttributeSetTask(ChatRoomManager client, HashMap attributes, ResultCallback resultCallback, String roomId, boolean force, int mode) {
        this.mode = mode;
        this.client = client;
        this.attributes = attributes;
        this.callback = resultCallback;
        this.roomId = roomId;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // With no attributes, no JSON is built and no native call is made.
                if (attributes.size() == 0) {
                    callback.onResult(110, new HashMap());
                } else {
                    EMAError error = new EMAError();

                    // force affects only the JSON payload, not the native call's boolean flag.
                    String json = ChatRoomManager.attributesToJson(attributes, this.force);
                    HashMap jsonObjectRemove = ChatRoomManager.parseAttributeResult(((EMAChatRoomManager) client.nativeManager).nativeSetChatroomAttributes(roomId, json, false, error));

                    callback.onResult(error.nativeErrCode(), jsonObjectRemove);
                }
                return;
            // Same as case 0, except that true is passed to nativeSetChatroomAttributes.
            default:
                if (attributes.size() == 0) {
                    callback.onResult(110, new HashMap());
                } else {
                    EMAError error = new EMAError();

                    String json = ChatRoomManager.attributesToJson(attributes, this.force);

                    HashMap jsonObjectRemove = ChatRoomManager.parseAttributeResult(((EMAChatRoomManager) client.nativeManager).nativeSetChatroomAttributes(roomId, json, true, error));

                    callback.onResult(error.nativeErrCode(), jsonObjectRemove);

                }
        }
    }
}
