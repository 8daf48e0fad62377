/*
 * Subclasses the native reaction listener without adding or overriding any members.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAReactionManagerListener;

public final class ReactionListener extends EMAReactionManagerListener {
}
