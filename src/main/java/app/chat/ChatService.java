/*
 * Abstract Android Service subclass with only a no-argument constructor.
 */
package app.chat;

import android.app.Service;

public abstract class ChatService extends Service {
    public ChatService() {
    }
}
