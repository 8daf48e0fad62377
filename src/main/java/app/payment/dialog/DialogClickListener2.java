/*
 * Click handler shared by the two buttons of PaymentSummaryDialog, which builds it with mode 0 for
 * the continue button and mode 1 for the cancel button. Each mode ends by dismissing the summary
 * dialog, but mode 0 first switches the button to its pressed background.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PaymentSummaryDialog owner;

    public DialogClickListener2(PaymentSummaryDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PaymentSummaryDialog host2 = owner;
                // payButton is null-checked because it is set only once onCreateView has run. Both
                // paths end in dismiss().
                View button2 = host2.payButton;
                if (button2 != null) {
                    button2.setBackgroundResource(R.drawable.button_pressed_bg);
                }
                host2.dismiss();
                break;
            // Any mode other than 0 dismisses without changing a view.
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                break;
        }
    }
}
