/*
 * q handles success: when the response has a bank URL, the host checkout activity opens it with
 * the selected mapping's paymode id, or 7 when no mapping is selected, and the loading dialog is
 * dismissed either way. e shows a non-empty message in a dialog, then dismisses the loading
 * dialog.
 */
package callback

import app.checkout.PaymentModeFragment
import app.payment.PaymentActivity
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse

/** Result of a wallet (paymode 7) payment: a non-empty bank URL opens the payment page. */
class ActionCallback(@JvmField val kind: Int, @JvmField val fragment: PaymentModeFragment) : M4.ResultListener {

    override fun q(value: Any?) {
        val activity = fragment.activity as FinalCheckOutPageActivity
        val response = value as CreditCardResponse
        if (!response.bankUrl.isNullOrEmpty()) {
            activity.openPaymentPage(response.bankUrl, fragment.selectedMapping?.paymode?.paymodeId ?: 7, fragment.selectedMapping)
        }
        activity.dismissLoadingDialog()
    }

    override fun e(message: String?, error: Throwable?) {
        val activity = fragment.activity as PaymentActivity
        if (!message.isNullOrEmpty()) {
            activity.showMessageDialog(message)
        }
        activity.dismissLoadingDialog()
    }
}
