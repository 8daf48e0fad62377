/*
 * Two host callbacks; the failure report passes context, payment details and an extra value
 * through untyped.
 */
package G4;

import android.content.Context;

/** The checkout host activity as the QR page reports to it: showError shows an error, showPaymentFailure the failure without a message. */
public interface CheckoutHost {
    void showError(String message);

    void showPaymentFailure(Context context, Object paymentDetails, Object extra);
}
