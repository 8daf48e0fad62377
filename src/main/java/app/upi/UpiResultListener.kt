package app.upi

import app.checkout.DeferredUiTask
import app.checkout.TransactionResultRunnable
import app.checkout.UpiModeFragment
import gateway.TransactionResult

/**
 * Receives the UPI app's result; for the UPI apps screen (owner a UpiModeFragment) it hands the
 * result to the host activity.
 */
open class UpiResultListener(@JvmField val kind: Int, @JvmField val owner: Any?) {

    open fun onTransactionCompleted(result: TransactionResult) {
        TransactionResultRunnable(owner as UpiModeFragment, result, 0).run()
    }

    open fun onTransactionCancelled() {
        DeferredUiTask(owner as UpiModeFragment, 0).run()
    }
}
