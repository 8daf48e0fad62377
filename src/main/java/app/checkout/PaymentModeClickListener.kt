/*
 * Handles clicks on the payment mode screen, with the type given at construction choosing the
 * action and the selection kept on the fragment. Type 0 goes back. Type 1 marks the tapped mode as
 * selected and sets the proceed button from the host activity's check. Any other type builds a
 * card request from the selected mapping and enqueues it, with a ResponseDispatcher and an
 * ActionCallback taking the answer.
 */
package app.checkout

import android.util.Log
import android.view.View
import api.PaymentClient
import callback.ActionCallback
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import app.common.AppUtils
import http.HttpResponse
import app.payment.PaymentActivity
import app.payment2.CreditCardFlow

class PaymentModeClickListener(val paymentFragment: PaymentModeFragment, val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(type){
            0 -> {
                (paymentFragment.hostActivity() as FinalCheckOutPageActivity).onBackPressed()
            }
            1 -> {
                // The tag must parse as an index into mappings; an index out of range throws
                // IndexOutOfBoundsException on the next line.
                val position = Integer.parseInt(view?.tag.toString())

                val activeMapping = paymentFragment.mappings[position]

                // A selectedPosition of -1 means nothing was picked yet, so only the new row is
                // marked and redrawn; otherwise the old row is unmarked and both rows are redrawn.
                // Tapping the same row twice unmarks it and then marks it again, so it stays
                // selected.
                if (paymentFragment.selectedPosition!=-1){
                    paymentFragment.mappings[paymentFragment.selectedPosition].selectedAndroid = false
                    paymentFragment.mappings[position].selectedAndroid = true
                    paymentFragment.adapter?.refreshItem(paymentFragment.selectedPosition)
                    paymentFragment.adapter?.refreshItem(position)
                }else{
                    paymentFragment.mappings[position].selectedAndroid = true
                    paymentFragment.adapter?.refreshItem(position)
                }
                paymentFragment.selectedPosition = position
                activeMapping?.let {
                    val host = paymentFragment.hostActivity() as FinalCheckOutPageActivity
                    // The host activity decides whether this mapping may proceed; if it may, the
                    // label shows the amount type and amount, otherwise disableProceedButton dims
                    // the button and clears its amount.
                    val isPriority = host.canProceedWith(activeMapping)
                    if (isPriority){
                        paymentFragment.proceedButton?.alpha = 1f
                        paymentFragment.proceedButton?.isEnabled = true
                        paymentFragment.proceedButton?.text = String.format( paymentFragment.getString(R.string.proceed), "(" + (paymentFragment.paymentDetails?.amountType + " " + (paymentFragment.hostActivity() as FinalCheckOutPageActivity).amountText?.text + ")" ))
                    }else{
                        paymentFragment.disableProceedButton()
                    }
                }
                // selectedMapping is what the proceed click sends, so it is set even when proceed
                // stays disabled.
                paymentFragment.selectedMapping = activeMapping
            }
            else -> {
                // Nothing is sent unless payment details exist, the host has checkoutData and the
                // built request is non-null.
                if (paymentFragment.paymentDetails != null) {
                    var creditCardRequest: CreditCardRequest? = null
                    if ((paymentFragment.hostActivity() as FinalCheckOutPageActivity).checkoutData != null)
                        creditCardRequest = CreditCardFlow.buildCreditCardRequest(paymentFragment.paymentDetails!!, paymentFragment.selectedMapping)
                    if (creditCardRequest !=null && (paymentFragment.hostActivity() as FinalCheckOutPageActivity).checkoutData != null) {
                        val callback =
                            ActionCallback(10, paymentFragment)
                        val client = AppUtils.getDefaultClient()?.get()
                        val call = client?.submitModePayment(creditCardRequest)
                        val requestInfo = call?.request()?.value as HttpResponse?
                        Log.d(
                            "SABPAISA API CALL...", "Request : " + requestInfo
                        )
                        val dispatcher =
                            ResponseDispatcher(20, creditCardRequest, callback, false)
                        // The loading dialog shows only for a call that goes out; its answer closes it.
                        if (call != null) PaymentActivity.showLoadingDialog((paymentFragment.hostActivity() as PaymentActivity))
                        call?.enqueue(dispatcher)

                    }
                }
            }
        }
    }
}
