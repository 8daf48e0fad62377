/*
 * Receives replies from PaymentRequestHelper and API calls on behalf of PaymentActivity and
 * chooses a path by type. startPayment creates type 2 and showRetryDialog type 3; both post the
 * returned value as an event request handed through ActionCallback to a type-1 instance, which
 * dismisses the loading dialog and passes merchantUrl to PaymentUtils.handleCallbackUrl. Type 0
 * parses a transaction response and ends in a result screen or result 903. On error, type 0 shows
 * the failure while every other type ends the activity with 903.
 */
package app.payment

import android.content.Intent
import android.util.Log
import api.PaymentClient
import app.common.AppUtils
import callback.ResponseCallback
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse
import com.sabpaisa.gateway.android.sdk.models.EventApiModelRequestModel
import com.sabpaisa.gateway.android.sdk.models.EventApiModelResponseModel
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import dispatch.ActionCallback
import payment.util.PaymentUtils

class PaymentCallback2(
    @JvmField val host: PaymentActivity,
    @JvmField val paymentDetails: PaymentDetailsModel?,
    @JvmField val activity: PaymentActivity,
    private val type: Int
) : ResponseCallback {

    /**
     * Fixes type to 2; this is the form startPayment uses.
     */
    constructor(
        paymentDetails: PaymentDetailsModel?,
        host: PaymentActivity,
        activity: PaymentActivity
    ) : this(host, paymentDetails, activity, 2)

    /**
     * Same parameters in another order, fixing type to 0.
     */
    constructor(
        host: PaymentActivity,
        activity: PaymentActivity,
        paymentDetails: PaymentDetailsModel?
    ) : this(host, paymentDetails, activity, 0)

    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                val encryptedResponse = result as EncryptModelResponse
                val response = PaymentUtils.parseTransactionResponse(encryptedResponse.value)
                // A null response compares as not equal to "Success", so it reaches
                // handlePaymentResult as null and, with the screen flag off, the activity returns
                // 903 without an extra.
                if (response?.status.equals("Success", ignoreCase = true)) {
                    response?.let {
                        val output = Intent().apply {
                            putExtra("TransactionResponsesModel", it)
                        }
                        host.showResultScreen(
                            activity,
                            902,
                            output,
                            it
                        )
                    }
                } else {
                    host.handlePaymentResult(activity, paymentDetails, response)
                }
            }

            1 -> {
                val eventResponse = result as EventApiModelResponseModel
                // The loading dialog comes down before the merchant URL is handed on with the
                // encData= prefix, key, IV and a PaymentResultCallback.
                host.dismissLoadingDialog()
                PaymentUtils.handleCallbackUrl(
                    eventResponse.merchantUrl,
                    "encData=",
                    paymentDetails?.aes_api_key,
                    paymentDetails?.aes_api_iv,
                    PaymentResultCallback(host, activity, paymentDetails)
                )
            }

            else -> {
                val encryptedResponse = result as EncryptModelResponse
                val rawString = "clientTxnId=${paymentDetails?.clientTxnid}" +
                        "&actionMessage=Payer did not perform any activity on checkout page and did not complete" +
                        " the transactions" +
                        "&actionCode=CH0003"
                Log.d("SABPAISA : (INFO) :", "Information : $rawString")
                // A null value sends nothing and leaves any dialog showing; the request is built
                // only while host.viewModel is set.
                val encryptedValue = encryptedResponse.value
                if (encryptedValue != null) {
                    Log.d("SABPAISA : (INFO) :", "Information : $encryptedValue")
                    host.viewModel?.let {
                        val request = EventApiModelRequestModel(encryptedValue)
                        // Type 1 makes the event reply take the branch above.
                        val internalCallback = PaymentCallback2(
                            host = host,
                            paymentDetails = paymentDetails,
                            activity = activity,
                            type = 1
                        )
                        val baseUrlHolder = AppUtils.getDefaultClient()
                        val paymentApiClient =
                            baseUrlHolder?.client as PaymentClient?
                        paymentApiClient?.callNoEncryption(request)?.enqueue(
                            ActionCallback(
                                15,
                                internalCallback
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onError(message: String?, throwable: Throwable?) {
        when (type) {
            0 -> {
                // A single error can raise both a toast for the throwable and a dialog for a
                // non-empty message before the loading dialog is removed.
                throwable?.let { activity.showError(activity, it) }
                message?.takeIf { it.isNotEmpty() }?.let { activity.showMessageDialog(it) }
                activity.dismissLoadingDialog()
            }

            else -> {
                activity.setResult(903)
                activity.finish()
            }
        }
    }
}
