/*
 * A Runnable that hands the stored failure code, boxed as an Integer, to the callback cast to
 * Consumer.
 */
package O;

import androidx.core.util.Consumer;

/** Reports a failed font request's code to the callback. */
public class RequestFailedRunnable implements Runnable {
    public final int reason;
    public final int kind;
    public final Object callback;

    public RequestFailedRunnable(int code, int kind, Object callback) {
        this.reason = code;
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * callback must be a Consumer, or the cast throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((Consumer<Object>) callback).accept(reason);
    }
}
