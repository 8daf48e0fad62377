/*
 * The fragment's timing fields are read when the task runs, not when it is posted, so a later edit
 * stops this check.
 */
package app.event

import app.checkout.UpiPaymentFragment

/**
 * The UPI-ID check posted after each edit: it runs only for the last edit, once the typing has
 * paused for the debounce delay.
 */
class VpaValidationTask(@JvmField val kind: Int, @JvmField val fragment: UpiPaymentFragment) : Runnable {
    override fun run() {
        // For example, with a delay of 500 ms and the last edit 300 ms ago, run returns; a run at
        // 600 ms validates.
        if (System.currentTimeMillis() - fragment.lastInputTime < fragment.debounceDelay) return
        fragment.cardRequest?.let { fragment.validateVpa(it, false) }
    }
}
