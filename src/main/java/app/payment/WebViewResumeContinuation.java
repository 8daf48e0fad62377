/*
 * Holds the suspended state of a coroutine run for WebViewActivity. When resumed, it stores the
 * result, flags its label, and re-enters PaymentActivity.delayThenDismiss with the activity, a
 * null dialog, zero delay and this object as the continuation.
 */
package app.payment;

import app.payment.dialog.PaymentSummaryDialog;
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WebViewResumeContinuation extends ContinuationImpl {
    public final WebViewActivity this$0;
    public PaymentSummaryDialog dialog;
    public int label;
    public Object result;

    public WebViewResumeContinuation(WebViewActivity webViewActivity, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = webViewActivity;
    }

    @Override public final Object invokeSuspend(Object it) {
        this.result = it;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return PaymentActivity.delayThenDismiss(this.this$0, null, 0L, this);
    }
}
