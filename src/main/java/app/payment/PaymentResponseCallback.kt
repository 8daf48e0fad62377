/*
 * The flow runs in two stages. onSuccess gets the encrypted query and enqueues the status call
 * with this same object as its Callback, so onResponse or onFailure finishes the flow. Every
 * failure path, whether encryption, a missing reply or a transport error, ends in onError, which
 * closes and clears the status dialog before showing a message.
 */
package app.payment

import N6.O_2
import N6.Call
import N6.Callback
import app.common.AppUtils
import callback.ResultCallback
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusModel
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusResponseModel

/**
 * Gets the encrypted enquiry ("clientCode=..&clientTxnId=..") and sends it to the transaction
 * enquiry endpoint; its answer goes to verifyStatus. Failures close the status dialog and show
 * the message.
 */
class PaymentResponseCallback(
    private val paymentDetails: PaymentDetailsModel?,
    private val host: PaymentActivity,
    private val isStatus: Boolean,
    private val activity: PaymentActivity
) : ResultCallback, Callback {

    override fun onSuccess(result: Any?) {
        // result must be an EncryptModelResponse or the cast throws; its value is the encrypted
        // query that is sent.
        val request = PaymentStatusModel(paymentDetails?.clientCode, (result as EncryptModelResponse).value)
        // The receiver that started the payment set sessionId to SabPaisaGateway.txnEnquiryEndpoint.
        AppUtils.getDefaultClient()?.client?.getTransactionStatus(AppUtils.sessionId, request)?.enqueue(this)
    }

    override fun onError(message: String?, cause: Throwable?) {
        // A null dialog is skipped, and the field is cleared either way.
        host.statusDialog?.dismiss()
        host.statusDialog = null
        // A null message, such as the one from onResponse's fallback, shows the default text.
        activity.showMessageDialog(message ?: "Something Went Wrong. Please Try Again.")
    }

    override fun onResponse(call: Call, response: O_2) {
        // Verifying needs both the body and paymentDetails; if either is missing, the result is an
        // error with the default message.
        val status = response.body as PaymentStatusResponseModel?
        if (status != null && paymentDetails != null) {
            host.verifyStatus(isStatus, activity, paymentDetails, status)
        } else {
            onError(null, null)
        }
    }

    /**
     * The throwable's message is shown, and when it is null the default text appears instead.
     */
    override fun onFailure(call: Call, t: Throwable) = onError(t.message, t)
}
