/*
 * Concrete subclass of EMANetCallback that adds no fields or methods.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMANetCallback;

public final class ChatNetCallback extends EMANetCallback {
}
