/*
 * The two callbacks react the same way: each records that a submit is pending and whether it
 * should go ahead automatically, and then returns. The status request itself happens later, when
 * the chooser resumes.
 */
package com.google.android.gms.internal.measurement

import app.upi.UpiResultListener
import gateway.TransactionResult
import kotlin.jvm.internal.Ref
import payment.ui.PaymentModeFragment

/**
 * The chooser's listener for a UPI app's result (kind 27): whatever the app reports, the payment's
 * status is asked for when the chooser shows again (PaymentModeFragment.onResume).
 */
class M1(private val useEasyPay: Ref.BooleanRef, kind: Int, private val fragment: PaymentModeFragment) :
    UpiResultListener(kind, fragment) {
    override fun onTransactionCompleted(result: TransactionResult) {
        // Reads the Ref when the callback fires, not when this listener is built, so a change the
        // caller makes to the shared Ref in between still counts.
        fragment.autoSubmit = useEasyPay.element
        fragment.submitPending = true
    }

    override fun onTransactionCancelled() {
        fragment.autoSubmit = useEasyPay.element
        fragment.submitPending = true
    }
}
