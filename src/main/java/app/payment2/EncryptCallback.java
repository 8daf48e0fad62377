/*
 * Passes success and error straight to callback with the same arguments and adds no handling of
 * its own, whichever variant it was built with.
 */
package app.payment2;

import app.payment.PaymentActivity;
import callback.ResponseCallback;
import callback.ResultCallback;

/**
 * Hands an encrypt (variant 0) or decrypt (variant 1) result on to the caller's callback.
 */
public final class EncryptCallback implements ResponseCallback {
    public final ResultCallback callback;
    public final PaymentActivity activity;
    public final int variant;

    public EncryptCallback(ResultCallback callback, PaymentActivity activity, int variant) {
        this.callback = callback;
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onSuccess(Object result) {
        // result is neither cast nor checked here, so the receiving callback must accept whatever
        // the response holds.
        callback.onSuccess(result);
    }

    @Override
    public void onError(String message, Throwable cause) {
        callback.onError(message, cause);
    }
}
