/*
 * Bridges a three-argument result callback into the encryption step. It casts the response text,
 * key and iv to strings and rejects nulls. When the session activity has a view model, it asks
 * PaymentRequestHelper to encrypt the response using the host activity, and passes a
 * PaymentCallback2 built from both activities and the payment details to receive the result.
 */
package app.payment;

import app.payment2.PaymentRequestHelper;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentResultCallback extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final PaymentDetailsModel $details;
    public final PaymentActivity $hostSession;
    /**
     * This activity's viewModel field gates the call: when it is null, the arguments are ignored
     * and Unit is still returned.
     */
    public final PaymentActivity $session;

    public PaymentResultCallback(PaymentActivity paymentActivity, PaymentActivity paymentActivity2, PaymentDetailsModel paymentDetailsModel) {
        super(3);
        this.$session = paymentActivity;
        this.$hostSession = paymentActivity2;
        this.$details = paymentDetailsModel;
    }

    /**
     * Receives the response text, key and iv, and passes them to encryptString as key, iv and
     * text, with PaymentCallback2 handling the result.
     */
    @Override public final Unit invoke(Object obj, Object obj2, Object obj3) {
        String response = (String) obj;
        String key = (String) obj2;
        String iv = (String) obj3;
        Intrinsics.checkNotNullParameter(response, "it1");
        Intrinsics.checkNotNullParameter(key, "it2");
        Intrinsics.checkNotNullParameter(iv, "it3");
        PaymentActivity paymentActivity = this.$session;
        if (paymentActivity.viewModel != null) {
            PaymentActivity hostSession = this.$hostSession;
            PaymentRequestHelper.encryptString(hostSession, key, iv, response, new PaymentCallback2(paymentActivity, hostSession, this.$details));
        }
        return Unit.INSTANCE;
    }
}
