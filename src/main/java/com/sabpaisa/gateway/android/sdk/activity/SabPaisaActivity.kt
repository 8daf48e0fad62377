/*
 * Gives the mode screens one place to report errors. Each error first closes the loading dialog,
 * so the spinner and a message never show together.
 */
package com.sabpaisa.gateway.android.sdk.activity

import android.content.Context
import app.payment.PaymentActivity

/** Base of the checkout screens: what the mode screens call on the activity that hosts them. */
open class SabPaisaActivity : PaymentActivity(), G4.CheckoutHost {

    fun showLoadingDialog() = PaymentActivity.showLoadingDialog(this)

    override fun showError(message: String?) {
        dismissLoadingDialog()
        // A null or empty message only closes the loading dialog.
        if (!message.isNullOrEmpty()) showMessageDialog(message)
    }

    override fun showPaymentFailure(context: Context, paymentDetails: Any?, extra: Any?) {
        // The arguments are ignored; every failure shows the same fixed text.
        showError("Something Went Wrong. Please Try Again.")
    }
}
