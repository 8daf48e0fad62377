/*
 * Forwards the QR page's result to a new PaymentCallback2 built from the host payment activity.
 * Each success or error call looks up the fragment's activity again and builds a fresh callback
 * from the activity's payment details, so nothing is cached between calls.
 */
package B0;

import androidx.fragment.app.Fragment;

import app.payment.PaymentActivity;
import app.payment.PaymentCallback2;
import callback.ResponseCallback;

/**
 * Callback of the QR page's decrypted result (kind 9, target the QR fragment): the transaction's
 * status ends the payment as PaymentCallback2 does.
 */
public final class QrResultCallback implements ResponseCallback {
    public final int kind;
    public final Object target;

    public QrResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private PaymentCallback2 result() {
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // activity is a PaymentActivity.
        PaymentActivity activity = (PaymentActivity) ((Fragment) target).requireActivity();
        return new PaymentCallback2(activity, activity, activity.paymentDetails);
    }

    @Override
    public void onSuccess(Object result) {
        result().onSuccess(result);
    }

    @Override
    public void onError(String message, Throwable cause) {
        result().onError(message, cause);
    }
}
