/*
 * One class serves several checkout callbacks and picks its owner's type by casting. q and e
 * handle the UPI-ID payment result on a UpiPaymentFragment owner, while onResponse and onFailure
 * pass an HTTP reply to a ResultCallback owner. Each method casts owner without a check, so a
 * holder must be registered only where its owner has the type that method expects, or the call
 * throws ClassCastException.
 */
package app.gesture

import N6.O_2
import N6.Call
import N6.Callback
import app.callback.ResultCallback
import app.checkout.UpiPaymentFragment
import app.payment.PaymentActivity
import body.ResponseContent
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse

/**
 * Holds the owner of a checkout listener; kind says what the owner is. 9 and 10 are the card
 * fields' listeners (owner a CardPaymentFragment2), 10 is also the UPI-ID payment result (owner a
 * UpiPaymentFragment), 15 and 16 pass a call's reply to a ResultCallback, and a GestureDetector
 * owner is the detector that touches are forwarded to.
 */
class GestureHolder(@JvmField val kind: Int, @JvmField val owner: Any?) : M4.ResultListener, Callback {

    /**
     * detector is the same object as owner, kept under a second name.
     */
    @JvmField
    val detector: Any? = owner

    /** The UPI-ID payment was accepted: a non-empty bank URL opens the payment page. */
    override fun q(value: Any?) {
        // Both casts must hold: owner must be a UpiPaymentFragment whose activity is a
        // FinalCheckOutPageActivity.
        val fragment = owner as UpiPaymentFragment
        val activity = fragment.activity as FinalCheckOutPageActivity
        val bankUrl = (value as CreditCardResponse).bankUrl
        if (!bankUrl.isNullOrEmpty()) {
            // When upiMapping or its paymode is missing, 6 is passed as the paymode id.
            activity.openPaymentPage(bankUrl, fragment.upiMapping?.paymode?.paymodeId ?: 6, fragment.upiMapping)
        }
        // The loading dialog closes whether or not a bank URL came back.
        activity.dismissLoadingDialog()
    }

    override fun e(message: String?, error: Throwable?) {
        // The error is shown before the message, so both appear when both are given, and the
        // loading dialog closes either way.
        val activity = (owner as UpiPaymentFragment).activity as PaymentActivity
        error?.let { activity.showError(activity, it) }
        if (!message.isNullOrEmpty()) {
            activity.showMessageDialog(message)
        }
        activity.dismissLoadingDialog()
    }

    override fun onResponse(call: Call?, response: O_2) {
        val callback = owner as ResultCallback
        // Any non-null body counts as success. Otherwise showError gets the error body's text with
        // no throwable, and that text is null when the error body or its content is missing.
        if (response.body != null) {
            callback.onSuccess(response.body)
        } else {
            callback.showError((response.errorBody as ResponseContent?)?.body?.string(), null)
        }
    }

    /**
     * A transport failure passes on the throwable together with its message, which may be null.
     */
    override fun onFailure(call: Call?, t: Throwable) {
        (owner as ResultCallback).showError(t.message, t)
    }
}
