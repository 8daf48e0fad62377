package app.payment;

import app.payment.dialog.PaymentSummaryDialog;
import T5.c_2;

import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;

public final class WebViewResumeContinuation extends c_2 {
    public final WebViewActivity this$0;
    public PaymentSummaryDialog dialog;
    public int label;
    public Object result;

    public WebViewResumeContinuation(WebViewActivity webViewActivity, c_2 continuation) {
        super(continuation);
        this.this$0 = webViewActivity;
    }

    /**
     * Stores the resumed value and re-enters delayThenDismiss with this continuation, so it
     * carries on from the saved label.
     */
    @Override public final Object p(Object it) {
        this.result = it;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return PaymentActivity.delayThenDismiss(this.this$0, null, 0L, this);
    }
}
