/*
 * Subclasses the SDK presence manager listener adapter without overriding anything.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAPresenceManagerListener;

public final class PresenceListener extends EMAPresenceManagerListener {

}
