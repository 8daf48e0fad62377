/*
 * Kotlin one-argument callback run with a clicked view and bound to a PaymentOptionsDialog. Mode 0
 * only closes the dialog. Every other mode builds a card-info response from the dialog's
 * dpayPaymentMode and lastMode, passes it with a BIN-update request to the dialog's
 * CardPaymentFragment2, sets that fragment's brand state, refreshes it and then closes the dialog.
 */
package app.payment.dialog;

import android.view.View;

import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest;
import com.sabpaisa.gateway.android.sdk.models.DebitCreditCardInfoResponse;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import app.checkout.CardPaymentFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardBrandUpdater extends Lambda<Object> implements Function1<Object, Object> {
   /**
    * 0 selects the dismiss-only path; every other value runs the card-info path.
    */
   public final int actionMode;
   public final PaymentOptionsDialog owner;

   public CardBrandUpdater(PaymentOptionsDialog owner, int actionMode) {
      super(1);
      this.actionMode = actionMode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object it) {
      switch (this.actionMode) {
         case 0:
            // Throws if the click passed a null view, before anything is dismissed.
            Intrinsics.checkNotNullParameter((View)it, "it");
            this.owner.dismiss();
            return Unit.INSTANCE;
         default: {
            Intrinsics.checkNotNullParameter((View)it, "it");
            PaymentOptionsDialog dialog = this.owner;
            DebitCreditCardInfoResponse response = new DebitCreditCardInfoResponse(null, null, dialog.dpayPaymentMode, null, null, dialog.lastMode, null, null, null, null, null, false, null, 8155, null);
            CardPaymentFragment2 callback = dialog.callback;
            PaymentDetailsModel details = callback.paymentDetails;
            // With no payment details the card-info hand-off is skipped, but the brand fields
            // below are still set and the refresh still runs.
            if (details != null) {
               CreditCardRequest request = callback.createRequest(details);
               request.setBinUpdateFlag(Boolean.TRUE);
               callback.handleCardInfo(response, details, false, request);
            }

            callback.pendingText = String.valueOf(response.getCard_Brand_Code());
            callback.brandRecognized = true;
            callback.binLookupRunning = true;
            callback.refreshCardBrand();
            // Dismissal comes last, after the fragment's state has been updated and refreshed.
            dialog.dismiss();
            return Unit.INSTANCE;
         }
      }
   }
}
