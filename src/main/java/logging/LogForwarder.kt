/*
 * Sends each message to Logger.logCallback and drops it when no callback is set.
 */
package logging

import app.checkout.Logger

/** Hands a log line to the referral logger's callback. */
object LogForwarder {
    @JvmStatic
    fun log(message: String) {
        Logger.logCallback?.invoke(message)
    }
}
