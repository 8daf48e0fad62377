/*
 * Handles clicks on a payment-info form, with the constructor's mode choosing the action. Modes 0
 * and 1 swap the back button and logo against the header, and modes 2 and 3 swap the title and
 * icon against the donation layout. Any other mode completes the payer details, then either
 * advances or flags bad input. All state lives on the shared PaymentInfoFragment, which the
 * listener reads and writes directly.
 */
package payment.ui

import android.util.Patterns
import android.view.View
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import java.util.regex.Pattern

class PaymentFormClickListener(val fragment: PaymentInfoFragment, val mode:Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                fragment.backButton?.visibility = View.VISIBLE
                fragment.headerLayout?.visibility = View.GONE
                fragment.logoView?.visibility = View.VISIBLE
            }
            0 -> {
                fragment.backButton?.visibility = View.GONE
                fragment.headerLayout?.visibility = View.VISIBLE
                fragment.logoView?.visibility = View.GONE
            }

            2 -> {
                fragment.infoTitleView?.visibility = View.GONE
                fragment.donationLayout?.visibility = View.VISIBLE
                fragment.iconView?.visibility = View.GONE
            }
            3 -> {
                fragment.infoTitleView?.visibility = View.VISIBLE
                fragment.donationLayout?.visibility = View.GONE
                fragment.iconView?.visibility = View.VISIBLE
            }
            else -> {
                // Only fields holding the placeholder "NA" are overwritten with what the user
                // typed; the match ignores case, and the name is trimmed first.
                if (fragment.paymentDetails?.payerEmail.equals("NA",true)) {
                    fragment.paymentDetails?.payerEmail = fragment.emailField?.text.toString()
                }
                if (fragment.paymentDetails?.payerMobNumber.equals("NA",true)) {
                    fragment.paymentDetails?.payerMobNumber = fragment.mobileField?.text.toString()
                }
                if (fragment.paymentDetails?.payerName?.trim().equals("NA",true)) {
                    fragment.paymentDetails?.payerName = fragment.payerNameField?.text.toString()
                }
                // An isValid of null counts as invalid, so the form stays in place and only the
                // failing fields shake.
                if (fragment.isValid == true) {
                    (fragment.activity as CheckoutPaymentInformationActivity).showPaymentModes( fragment.paymentDetails)
                } else {
                    if (fragment.emailField?.text.toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(fragment.emailField?.text.toString()).matches()) {
                        PaymentInfoFragment.shakeView(fragment.emailField)
                    }
                    // Whole-string match: an optional +91 followed by exactly ten digits, so
                    // "+919876543210" passes and "98765" shakes.
                    if (!Pattern.matches("(\\+91|)[0-9]{10}",fragment.mobileField?.text.toString())){
                        PaymentInfoFragment.shakeView(fragment.mobileField)
                    }
                    // Names shorter than five characters shake, e.g. "abcd".
                    if (fragment.payerNameField?.text.toString().length < 5) {
                        PaymentInfoFragment.shakeView(fragment.payerNameField)
                    }
                }
            }
        }
    }

}
