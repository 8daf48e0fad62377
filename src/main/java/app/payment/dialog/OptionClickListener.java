/*
 * A tap is handled according to the code fixed at construction: code 0 records a card type on the
 * dialog, and any other code goes to selectPaymentMode.
 */
package app.payment.dialog;

import android.view.View;

import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity;
import com.sabpaisa.gateway.android.sdk.models.CardTypeModel;

/**
 * Taps in the card-options dialog: code 0 a card-type tile (its tag is its position in the card
 * types), 1 the credit-card row, 2 the debit-card row.
 */
public final class OptionClickListener implements CardSelectionListener {
    public final PaymentOptionsDialog dialog;
    public final int code;

    public OptionClickListener(PaymentOptionsDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            // The tag must be an Integer index within acceptedCardTypes, or the cast or get
            // throws; for example, tag 2 reads the third accepted type.
            CardTypeModel type = FinalCheckOutPageActivity.acceptedCardTypes.get((Integer) view.getTag());
            // A null entry is recorded as NA.
            dialog.lastMode = type != null ? type.getCardType() : "NA";
        } else {
            dialog.selectPaymentMode(code);
        }
    }
}
