/*
 * Hands a transaction result to the payment screen. A runnable created with type 0 only reposts a
 * copy of itself with type 1 to the host activity's UI thread, or does nothing if there is no
 * host. That copy builds the response model and opens the result screen.
 */
package app.checkout

import android.content.Intent
import app.payment.PaymentActivity
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel
import gateway.TransactionResult

class TransactionResultRunnable(val fragment: UpiModeFragment, val transactionResponse: TransactionResult, val type: Int)
    : Runnable {
    override fun run() {
        // Any type other than 0 does the UI work at once, so passing a nonzero type skips the
        // thread hop.
        if (type==0) {
            fragment.hostActivity()?.runOnUiThread(TransactionResultRunnable(fragment, transactionResponse, 1))
        }
        else{
            // The host must be a PaymentActivity, otherwise the cast throws.
            val sabPaisaActivity = fragment.hostActivity() as PaymentActivity
            // Codes 2, 1 and 3 map to SUCCESS, FAILURE and SUBMITTED, and any other code throws.
            val status = when (transactionResponse.status) {
                2 -> "SUCCESS"
                1 -> "FAILURE"
                3 -> "SUBMITTED"
                else -> throw NullPointerException()
            }
            // Only the transaction id, amount, status and status message are filled in, and every
            // other field is an empty string.
            val model = TransactionResponsesModel(
                "", "", "", transactionResponse.transactionId,
                "", "", "", transactionResponse.amount,
                "", "", "", status,
                "", "", "", "",
                "", "", "", transactionResponse.statusMessage,
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "")
            val extra = Intent().apply {

                putExtra("TransactionResponsesModel", model)
            }
            sabPaisaActivity.showResultScreen(sabPaisaActivity, 902, extra, model)
        }
    }
}
