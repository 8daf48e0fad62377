/*
 * Receives results for card submissions made from CardPaymentFragment2 and picks its handling by
 * `kind`. The primary constructor leaves `kind` at 1, and the secondary one, which takes the
 * fragment first, sets it to 0. A kind-1 callback expects an EncryptModelResponse: it copies the
 * values into the request's card and, when a credit-card flow exists, resends the request with a
 * new kind-0 PaymentCallback. That kind-0 callback expects a CreditCardResponse and opens the bank
 * URL it returns. Errors of either kind are reported through the host PaymentActivity.
 */
package app.checkout

import api.PaymentClient
import app.callback.ResultCallback
import app.common.AppUtils
import app.payment.PaymentActivity
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse

class PaymentCallback(
    val request: CreditCardRequest ,
    val host: CardPaymentFragment2,
    val mapping: ActiveMapping?,
): ResultCallback {

    var kind = 1
        private set

    /**
     * Only the argument order tells this constructor apart from the primary one, and it is the one
     * that marks the callback as kind 0.
     */
    constructor(host: CardPaymentFragment2, request: CreditCardRequest, mapping: ActiveMapping?) : this(
        request,
        host,
        mapping
    ) {
        kind = 0
    }

    override fun showError(message: String?, error: Throwable?) {
        // An error and a message can both be shown for one failure; the loading dialog is
        // dismissed whichever of them is present.
        error?.let { (host.activityHost() as PaymentActivity).showError(host.activityHost()!!, it) }
        if (!message.isNullOrEmpty()) {
            (host.activityHost() as PaymentActivity).showMessageDialog(message)
        }
        (host.activityHost() as PaymentActivity).dismissLoadingDialog()
    }

    override fun onSuccess(response: Any?) {

        when (kind)
        {
            0 -> {
                val result = response as CreditCardResponse

                // A null or empty bankUrl skips the payment page and only dismisses the dialog. A
                // missing pay mode id throws at the `!!`.
                if (!result.bankUrl.isNullOrEmpty()) {
                    (host.activityHost() as FinalCheckOutPageActivity).openPaymentPage(
                        result.bankUrl,
                        request.payMode?.paymodeId!!, mapping
                    )
                }
                (host.activityHost() as PaymentActivity).dismissLoadingDialog()
            }
            else -> {
                val model = response as EncryptModelResponse
                // Each value has every newline removed, for example an expMonth of "12\n" becomes
                // "12". Nothing is copied when `cardBean` is null.
                request.cardBean?.expMonth = model.expMonth?.replace("\n", "")
                request.cardBean?.cardType = model.cardType?.replace("\n", "")
                request.cardBean?.cardNumber = model.cardNumber?.replace("\n", "")
                request.cardBean?.cardHolderName = model.cardHolderName?.replace("\n", "")
                request.cardBean?.cvv = model.cvv?.replace("\n", "")
                request.cardBean?.expYY = model.expYY?.replace("\n", "")
                if ((host.activityHost() as FinalCheckOutPageActivity).creditCardFlow != null) {
                    val callback = PaymentCallback(host, request, mapping)
                    var client: PaymentClient? = null
                    // If the default client holder or the call is null, nothing is enqueued, and
                    // this method dismisses no dialog.
                    val clientHolder = AppUtils.getDefaultClient()
                    if (clientHolder != null)
                        client = clientHolder.get()
                    val call = client?.createCardCall(request)
                    call?.enqueue(ResponseDispatcher(13, request, callback, false))
                }
            }
        }

    }
}
