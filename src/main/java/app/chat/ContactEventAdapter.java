/*
 * Final subclass of the native contact listener with no overrides.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAContactListener;

public final class ContactEventAdapter extends EMAContactListener {
}
