/*
 * One global, mutable listener slot, null until something sets it.
 */
package app.checkout

import app.upi.UpiResultListener

/** Where the UPI payment screen reports the UPI app's result. */
object MessageLogger {
    @JvmStatic
    var logger: UpiResultListener? = null
}
