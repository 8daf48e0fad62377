/*
 * Both callbacks only mark the owner's awaitingResult, whatever the outcome; owner must be a
 * UpiModeFragment, or the cast throws.
 */
package app.upi

import app.checkout.UpiModeFragment
import gateway.TransactionResult

/**
 * Receives the UPI app's result. The app's own report is not the payment's result: for the UPI
 * apps screen (owner a UpiModeFragment) the payment's status is asked for when the screen shows
 * again (UpiModeFragment.onResume), as the chooser does (M1).
 */
open class UpiResultListener(@JvmField val kind: Int, @JvmField val owner: Any?) {

    open fun onTransactionCompleted(result: TransactionResult) {
        (owner as UpiModeFragment).awaitingResult = true
    }

    open fun onTransactionCancelled() {
        (owner as UpiModeFragment).awaitingResult = true
    }
}
