/*
 * Writes at debug level with a fixed tag and a ": " prefix; show false logs nothing.
 */
package payment.util

import android.util.Log

/** The SDK's debug log: a line is written only when show is set. */
object Logger2 {
    @JvmStatic
    fun log(message: String, show: Boolean) {
        if (show) Log.d("SABPAISA", ": $message")
    }
}
