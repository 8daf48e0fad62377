/*
 * Thin static wrapper over Handler.createAsync for the given looper.
 */
package looper

import android.os.Handler
import android.os.Looper

/** A Handler whose messages skip sync barriers (API 28). */
object AsyncHandlers {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
