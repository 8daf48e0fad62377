/*
 * Does nothing when the fragment has no payment details; otherwise asks the fragment to request
 * card info for them.
 */
package app.task

import app.checkout.CardPaymentFragment2

/** The card-number check posted while typing: looks up the card's brand and type from its BIN. */
class DelayedRunnable(@JvmField val kind: Int, @JvmField val fragment: CardPaymentFragment2) : Runnable {
    override fun run() {
        fragment.paymentDetails?.let { fragment.requestCardInfo(it, null, false) }
    }
}
