/*
 * d and w check only loggingEnabled, which starts false, so nothing is written until a caller
 * switches it on; both use one fixed tag.
 */
package app.checkout

import android.util.Log

/** The referral logger: on when loggingEnabled, at loggingLevel, optionally through logCallback. */
object Logger {
    @JvmField
    var loggingEnabled = false
    @JvmField
    var loggingLevel: Any? = "DEBUG"
    @JvmField
    var logCallback: ((String) -> Unit)? = null

    @JvmStatic
    fun d(message: String) {
        if (loggingEnabled) Log.d("BranchSDK", message)
    }

    @JvmStatic
    fun w(message: String) {
        if (loggingEnabled) Log.w("BranchSDK", message)
    }
}
