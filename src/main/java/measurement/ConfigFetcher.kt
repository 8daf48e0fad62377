/*
 * The default handler logs the status, plus the cause's message on failure; subclasses may
 * override it.
 */
package measurement

import android.util.Log
import java.io.IOException

/** Receives a config fetch's outcome. */
open class ConfigFetcher {
    open fun handleResponse(failed: Boolean, status: Int, cause: IOException?, body: ByteArray?) {
        Log.d("ConfigFetcher", "config fetch ended with $status" + if (failed) ", failed: ${cause?.message}" else "")
    }
}
