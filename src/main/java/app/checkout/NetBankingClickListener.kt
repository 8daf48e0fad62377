/*
 * Handles every click on the net banking screen, with the constructor's type picking the action
 * and all state kept on the host fragment. Type 0 toggles the bank list and scrolls to the payment
 * section, and type 1 goes back. Type 2 picks a payment mode from the view's tag, and type 3 picks
 * a bank row and sets the proceed button. Any other type builds a card request from the payment
 * details and the chosen mapping and enqueues it, with a ResponseDispatcher taking the answer.
 */
package app.checkout

import android.util.Log
import android.view.View
import api.PaymentClient
import com.google.android.gms.internal.measurement.M1_2
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest
import app.common.AppUtils
import http.HttpResponse
import app.payment.PaymentActivity
import app.payment2.CreditCardFlow

class NetBankingClickListener(private val host: PaymentModeFragment2, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                if (host.linearList != null && host.linearList?.visibility == View.VISIBLE) {
                    host.linearList?.visibility = View.GONE
                }
                else {
                    host.linearList?.visibility = View.VISIBLE
                    // A pendingPosition of -1 means the section has not been measured yet; its y
                    // is read once and reused, so a section first found at y 640 is scrolled to on
                    // every later opening.
                    if (host.pendingPosition == -1)
                        host.pendingPosition =  ((host.hostActivity() as FinalCheckOutPageActivity).paymentSection?.y?.toInt()!!)
                    (host.hostActivity() as FinalCheckOutPageActivity).scrollView?.smoothScrollTo(0, host.pendingPosition)
                }
            }
            1 -> {
                (host.hostActivity() as FinalCheckOutPageActivity).onBackPressed()
            }
            2 -> {
                // The view's tag must hold a decimal index; a null or non-numeric tag makes
                // parseInt throw NumberFormatException.
                val position = Integer.parseInt(view?.tag.toString())
                // Resetting initialIndex to -1 means the next bank row click will not try to
                // unmark an earlier row.
                host.initialIndex = -1
                host.selectMode(position)
            }
            3 -> {
                val position = Integer.parseInt(view?.tag.toString())
                val rowMappings = host.linearAdapter?.items
                // initialIndex holds the previously selected row, or -1 for none; that row is
                // unmarked and redrawn before the new one is marked, so only one row shows as
                // selected.
                if (host.initialIndex != -1) {
                    rowMappings?.get(host.initialIndex)?.selectedAndroid = false
                    host.linearAdapter?.refreshItem(host.initialIndex)

                }
                host.activeMapping = rowMappings?.get(position)
                host.proceedButton?.isEnabled = true
                host.proceedButton?.alpha = 1F
                // A mapping with performanceFlag set shows the footer and keeps proceed disabled;
                // otherwise the footer is hidden and proceed enabled.
                if (host.activeMapping?.paymode?.performanceFlag == true) {
                    host.footerLayout?.visibility = View.VISIBLE
                    host.proceedButton?.isEnabled = false
                    host.proceedButton?.alpha = .5F
                } else {
                    host.footerLayout?.visibility = View.GONE
                    host.proceedButton?.isEnabled = true
                    host.proceedButton?.alpha = 1F
                }
                rowMappings?.get(position)?.selectedAndroid = true
                host.initialIndex = position
                host.linearAdapter?.refreshItem(position)
                if (host.linearList != null)
                    host.linearList?.visibility = View.GONE
                if (host.summaryText != null)
                    host.summaryText?.text = rowMappings?.get(position)?.endpoint?.bankName
                // The host activity has the last word: if it refuses the mapping, proceed is
                // disabled and the footer hidden even after the flag check enabled it. If it
                // accepts, the label gets the amount, so amountType X with a shown amount of
                // 100.00 yields "(X 100.00)".
                if (host.initialIndex != -1 && rowMappings != null) {
                    val mapping = rowMappings[host.initialIndex]
                    mapping?.let {
                        val canProceed = (host.hostActivity() as FinalCheckOutPageActivity).canProceedWith(it)
                        if (canProceed){
                            host.proceedButton?.text = String.format( host.getString(R.string.proceed), "(" + (host.paymentDetails?.amountType + " " + (host.hostActivity() as FinalCheckOutPageActivity).amountText?.text + ")" ))
                        }else{
                            host.proceedButton?.isEnabled = false
                            host.proceedButton?.alpha = .5F
                            host.footerLayout?.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                // A request goes out only when payment details exist, the host has checkoutData
                // and the builder returns a non-null request.
                if (host.paymentDetails != null) {
                    var creditCardRequest: CreditCardRequest? = null
                    if ((host.hostActivity() as FinalCheckOutPageActivity).checkoutData != null)
                        creditCardRequest = CreditCardFlow.buildCreditCardRequest(host.paymentDetails!!, host.activeMapping)
                    if (creditCardRequest !=null && (host.hostActivity() as FinalCheckOutPageActivity).checkoutData != null) {
                        val apiCallCompletion = M1_2(host, 29, creditCardRequest)
                        val client = AppUtils.getDefaultClient()?.get()
                        val call = client?.submitNetBankingPayment(creditCardRequest)
                        val requestInfo = call?.request()?.value as HttpResponse?
                        Log.d(
                            "SABPAISA API CALL...", "Request : " + requestInfo
                        )
                        // The dispatcher holds the request and the completion object for when the
                        // enqueued call answers.
                        val dispatcher =
                            ResponseDispatcher(14, creditCardRequest, apiCallCompletion, false)
                        // The loading dialog shows only for a call that goes out; its answer closes it.
                        if (call != null) PaymentActivity.showLoadingDialog((host.hostActivity() as PaymentActivity))
                        call?.enqueue(dispatcher)

                    }
                }
            }
        }
    }
}
