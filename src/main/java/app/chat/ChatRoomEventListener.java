/*
 * Listener subclass that calls the parent constructor and overrides nothing.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAChatRoomManagerListener;

public final class ChatRoomEventListener extends EMAChatRoomManagerListener {

    public ChatRoomEventListener() {
        super();
    }
}
