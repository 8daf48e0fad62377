/*
 * Routes a click to one of several checkout actions picked by `kind`. It casts `owner` and
 * `argument` to the types that branch expects, so a mismatched pair fails with ClassCastException
 * only when clicked. Kinds 0 to 3 each start a payment step from a fragment and a
 * PaymentDetailsModel: they validate or build a CreditCardRequest, show the host's loading dialog,
 * and hand the request to the fragment or to CreditCardFlow. Kinds 1 and 2 pass a
 * ResponseDispatcher tagged 0 or 1. Any other kind shows a non-cancelable dialog with a tappable
 * link, built from an IntegrationValidatorDialogRowItem and a Context.
 */
package app.checkout

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.payment.PaymentActivity
import app.payment2.CreditCardFlow
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import io.branch.referral.validators.IntegrationValidatorDialogRowItem

/**
 * `owner` and `argument` are typed Any because each kind casts them differently; nothing checks
 * them at construction.
 */
class CheckoutClickListener(
    val owner: Any,
    val kind: Int,
    val argument: Any,
) : View.OnClickListener {

    /**
     * The clicked view `v` is never read, so the outcome depends only on the three constructor
     * values.
     */
    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                val fragment = owner as CardPaymentFragment2
                val model = argument as PaymentDetailsModel
                // While a BIN lookup is running, the card goes through the encrypted path with the
                // selected mapping's pay mode and endpoint and the BIN-update flag set, and that
                // is all the press does.
                if (fragment.binLookupRunning) {
                    // Validation runs before the loading dialog, so a failed form shows no spinner
                    // and sends nothing.
                    if (!fragment.validateCardForm()) {
                        return
                    }
                    val act = fragment.activityHost() as PaymentActivity
                    PaymentActivity.showLoadingDialog(act)
                    val request = fragment.createRequest(model)
                    request.payMode = fragment.selectedMapping?.paymode
                    request.endPoint = fragment.selectedMapping?.endpoint
                    request.binUpdateFlag = true
                    val creditCard = request.cardBean
                    // The card type is replaced with `pendingText` only when `cardBean` is
                    // non-null; otherwise the request goes out without that change.
                    creditCard?.cardType = fragment.pendingText
                    fragment.submitEncryptedCard(request, fragment.selectedMapping)
                    return
                }
                // Outside a BIN lookup, a recognized brand is validated and then sent to
                // requestCardInfo with the flag true. An unrecognized brand skips validation and
                // the loading dialog and goes straight to startAuthentication.
                if (fragment.brandRecognized) {
                    if (fragment.validateCardForm()) {
                        val act = fragment.activityHost() as PaymentActivity
                        PaymentActivity.showLoadingDialog(act)
                        fragment.requestCardInfo(model, fragment.createRequest(model), true)
                    }
                } else {
                    fragment.startAuthentication()
                }
            }
            1 -> {
                val fragment = owner as PaymentOptionsFragment
                val model = argument as PaymentDetailsModel
                val act = fragment.activityHost() as PaymentActivity
                // The client id is parsed with toInt before being widened to Long. A non-numeric
                // id, or one outside Int range, throws NumberFormatException, and a null id passes
                // null. Pay mode and endpoint come from the fragment's `mapping`, so they are null
                // if no mapping is set.
                val request = CreditCardRequest(model.clientId?.toInt()?.toLong(), 0.0,
                    null,
                    model.clientTxnid,
                    model.clientName,
                    model.clientCode,
                    model.requestAmount,
                    model.payerEmail,
                    model.payerMobNumber,
                    model.amountType,
                    fragment.mapping?.paymode, fragment.mapping?.endpoint, "", "Android", null,
                    false
                )
                // The host must be both PaymentActivity and FinalCheckOutPageActivity. The request
                // is sent only when `creditCardFlow` is non-null.
                val checkout = fragment.activityHost() as FinalCheckOutPageActivity
                if (checkout.creditCardFlow != null) {
                    // The loading dialog is shown only inside the null check, so a missing flow
                    // leaves no spinner on screen.
                    PaymentActivity.showLoadingDialog(act)
                    CreditCardFlow.submitCreditCardRequest(
                        request,
                        ResponseDispatcher(fragment, 0, request)
                    )
                }
            }
            2 -> {
                val fragment = owner as BankListFragment
                val model = argument as PaymentDetailsModel
                val act = fragment.activityHost() as PaymentActivity
                val checkout = fragment.activityHost() as FinalCheckOutPageActivity
                // This is null either when `creditCardFlow` is null or when createCcRequest returns null. In
                // both cases nothing is submitted.
                val ccLiteRequest: CreditCardRequest? = if (checkout.creditCardFlow != null) {
                    CreditCardFlow.buildCreditCardRequest(model, fragment.selectedMapping)
                } else null

                ccLiteRequest?.let {
                    // The host is fetched again and `creditCardFlow` is checked once more before
                    // the loading dialog is shown.
                    val checkout2 = fragment.activityHost() as FinalCheckOutPageActivity
                    if (checkout2.creditCardFlow != null) {
                        PaymentActivity.showLoadingDialog(act)
                        CreditCardFlow.submitCreditCardRequest(
                            it,
                            ResponseDispatcher(
                                fragment,
                                1,
                                ccLiteRequest
                            )
                        )
                    }
                }
            }
            3 -> {
                val fragment = owner as UpiPaymentFragment
                val model = argument as PaymentDetailsModel
                val checkout = fragment.activityHost() as FinalCheckOutPageActivity
                val req: CreditCardRequest? = if (checkout.creditCardFlow != null) {
                    // Same builder as kind 2 but with the fragment's UPI mapping; a null flow or a
                    // null result makes the press do nothing.
                    CreditCardFlow.buildCreditCardRequest(model, fragment.upiMapping)
                } else null
                if (req != null) {
                    // If `upiIdInput` is null, the safe call yields null and toString turns it
                    // into the text "null", which is then stored in udf1.
                    req.udf1 = fragment.upiIdInput?.text.toString()
                    val act = fragment.activityHost() as PaymentActivity
                    PaymentActivity.showLoadingDialog(act)
                    // Only an explicit true goes to VPA validation; false and null both submit
                    // directly.
                    if (model.isVpaVerify == true) {
                        fragment.validateVpa(req, true)
                    } else {
                        fragment.submitCard(req)
                    }
                }
            }
            else -> {
                val row = owner as IntegrationValidatorDialogRowItem
                val context = argument as Context
                val alertDialog = AlertDialog.Builder(context)
                // The dialog message is the row's `r` value followed by a newline.
                alertDialog.setMessage(row.r + "\n")
                val longMessageView =
                    TextView(context).apply {
                        movementMethod = LinkMovementMethod.getInstance()
                        gravity = Gravity.CENTER_HORIZONTAL
                        // The row's `s` value becomes both the href and the visible text.
                        // LinkMovementMethod set above is what makes the link respond to taps.
                        text = Html.fromHtml("<a href=\"" + row.s + "\">" + row.s + "</a>")
                    }
                alertDialog.setView(
                    longMessageView
                ).setCancelable(false)
                    .setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                val alert = alertDialog.create()
                alert.show()
            }
        }
    }
}
