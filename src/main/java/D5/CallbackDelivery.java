/*
 * A Runnable that, when run, delivers its stored result to the callback, with kind choosing which
 * callback method is called.
 */
package D5;

/** Delivers a response (kind 8) or a failure (kind 9) to a call's callback. */
public class CallbackDelivery implements Runnable {
    public final Object call;
    public final N6.Callback callback;
    public final Object result;
    public final int kind;

    public CallbackDelivery(Object call, N6.Callback callback, Object result, int kind) {
        this.call = call;
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 8 is treated as a failure, so result must then be a Throwable or the
        // cast throws ClassCastException.
        if (kind == 8) {
            callback.onResponse(null, (N6.O_2) result);
        } else {
            callback.onFailure(null, (Throwable) result);
        }
    }
}
