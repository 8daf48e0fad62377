/*
 * Set the properties, then call launch. launch first checks that a matching app can open the link,
 * then copies the payee fields into an EasyUpiRequest and starts PaymentUiActivity with the
 * request, the easy-pay flag and the link as extras.
 */
package app.upi

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sabpaisa.gateway.android.sdk.upipaymentmodule.ui.PaymentUiActivity

/**
 * Pays a UPI link with one UPI app. appIndex names the app, counted from 1: 1 any UPI app,
 * 2 Amazon Pay, 3 BHIM, 4 Google Pay, 5 Paytm, 6 PhonePe.
 */
class UpiIntentBuilder(private val context: Context) {
    var appIndex = 1
    var payeeAddress = ""
    var payeeName = ""
    var merchantCode = ""
    var transactionRef = ""
    var amount = ""
    var currency = ""

    /**
     * Returns this unchanged; the properties are read only when launch runs.
     */
    fun build(): UpiIntentBuilder = this

    /**
     * Hands the link to the UPI screen, which opens it and reports the app's result. Fails when no
     * installed app (of the chosen one) takes the link.
     */
    fun launch(link: String, useEasyPay: Boolean) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Index 1, or any index missing from the map, sets no package, so any app that handles the
        // link qualifies.
        APP_PACKAGES[appIndex]?.let { view.setPackage(it) }
        // Only a probe: this view intent is never started here, so the throw comes before any
        // screen opens.
        if (context.packageManager.queryIntentActivities(view, 0).isEmpty()) {
            throw ActivityNotFoundException("No UPI app to pay with")
        }
        val request = EasyUpiRequest()
        request.payeeVpa = payeeAddress
        request.payeeName = payeeName
        request.txnRef = transactionRef
        request.amount = amount
        request.currency = currency
        val intent = Intent(context, PaymentUiActivity::class.java)
        intent.putExtra("payment", request)
        intent.putExtra("use_easy_pay", useEasyPay)
        intent.putExtra("upi_url", link)
        context.startActivity(intent)
    }

    companion object {
        private val APP_PACKAGES = mapOf(
            2 to "in.amazon.mShop.android.shopping",
            3 to "in.org.npci.upiapp",
            4 to "com.google.android.apps.nbu.paisa.user",
            5 to "net.one97.paytm",
            6 to "com.phonepe.app"
        )
    }
}
