/*
 * Writes at info level under the caller's own tag rather than a fixed one.
 */
package app.checkout

import android.util.Log

/** Info log under a tag. */
object YLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
