/*
 * Click handler for PaymentDialogFragment's cancel-confirmation buttons. Mode 0 marks the continue
 * button pressed, closes the dialog and reports a payer cancellation through the fragment's
 * PaymentCallback2; any other mode only closes the dialog.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import app.payment.PaymentCallback2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
   /**
    * 0 for the continue button and any other value for the cancel button, as PaymentDialogFragment
    * wires them in its mode 0.
    */
   public final int clickMode;
   public final PaymentDialogFragment owner;

   public DialogClickListener(PaymentDialogFragment owner, int clickMode) {
      this.clickMode = clickMode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.clickMode) {
         case 0: {
            PaymentDialogFragment fragment = this.owner;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // handle holds the continue button that onCreateView stored in mode 0, and its
            // background changes before the dialog closes.
            View continueButton = (Button)fragment.handle;
            if (continueButton != null) {
               continueButton.setBackgroundResource(R.drawable.button_pressed_bg);
            }

            fragment.dismiss();
            // payload is a PaymentCallback2 only in mode 0; a fragment of another mode would fail
            // this cast.
            PaymentCallback2 callback = (PaymentCallback2)fragment.payload;
            callback.host.startPayment(callback.paymentDetails, callback.activity, "Payer cancelled the transaction by itself and did not complete the transaction", "CH0005");
            return;
         }
         default: {
            DialogFragment fragment = this.owner;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // No payment call is made on this path; the dialog just closes.
            fragment.dismiss();
            return;
         }
      }
   }
}
