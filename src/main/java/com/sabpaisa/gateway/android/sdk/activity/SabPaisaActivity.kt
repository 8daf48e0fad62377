package com.sabpaisa.gateway.android.sdk.activity

import android.content.Context
import app.payment.PaymentActivity

/** Base of the checkout screens: what the mode screens call on the activity that hosts them. */
open class SabPaisaActivity : PaymentActivity(), G4.p_2 {

    fun showLoadingDialog() = PaymentActivity.showLoadingDialog(this)

    override fun D(message: String?) {
        dismissLoadingDialog()
        if (!message.isNullOrEmpty()) showMessageDialog(message)
    }

    override fun F(context: Context, paymentDetails: Any?, extra: Any?) {
        D("Something Went Wrong. Please Try Again.")
    }
}
