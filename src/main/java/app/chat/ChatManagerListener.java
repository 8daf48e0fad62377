/*
 * Subclasses the SDK chat manager listener adapter without overriding anything.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAChatManagerListener;

public final class ChatManagerListener extends EMAChatManagerListener {

}
