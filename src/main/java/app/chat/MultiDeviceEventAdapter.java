/*
 * Final subclass of the native multi-device listener with no overrides.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAMultiDeviceListener;

public final class MultiDeviceEventAdapter extends EMAMultiDeviceListener {
}
