/*
 * Abstract BaseModel subclass that adds only a no-argument constructor.
 */
package app.chat;

public abstract class ChatRoomBaseTask extends BaseModel {
    public ChatRoomBaseTask() {
    }
}
