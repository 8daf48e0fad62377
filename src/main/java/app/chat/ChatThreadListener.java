/*
 * Declares a thread-manager listener that overrides nothing and inherits all behavior.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAThreadManagerListener;

public final class ChatThreadListener extends EMAThreadManagerListener {
}
