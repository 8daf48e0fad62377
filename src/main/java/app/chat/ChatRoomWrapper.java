/*
 * Wraps a native chat room by initialising a fresh EMAChatRoom from it and storing that as value.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAChatRoom;

public final class ChatRoomWrapper extends BaseModel {
    public ChatRoomWrapper(EMAChatRoom nativeRoom) {
        EMAChatRoom room = new EMAChatRoom();
        room.nativeInit(nativeRoom);
        this.value = room;
    }
}
