/*
 * Clearing lastValue on hide means the main-thread task, which shows the toast only when lastValue
 * is set, will not show the hidden toast again.
 */
package M5;

import android.widget.Toast;

/** Forgets a handler's toast once it is hidden. */
public class ToastHiddenCallback extends Toast.Callback {
    public final Object handler;

    public ToastHiddenCallback(Object handler) {
        this.handler = handler;
    }

    @Override
    public void onToastHidden() {
        ((app.checkout.ResponseDispatcher) handler).lastValue = null;
    }
}
