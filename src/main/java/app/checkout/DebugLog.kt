/*
 * Logs at debug level under a fixed tag, writing an empty line for null.
 */
package app.checkout

import android.util.Log

/** Debug-level log of the checkout. */
object DebugLog {
    @JvmStatic
    fun debug(message: String?) {
        Log.d("SABPAISA", message ?: "")
    }
}
