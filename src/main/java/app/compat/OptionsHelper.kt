/*
 * Static wrapper for Java callers; each call returns a new options object.
 */
package app.compat

import android.app.ActivityOptions

/** Activity options with nothing set. */
object OptionsHelper {
    @JvmStatic
    fun makeBasic(): ActivityOptions = ActivityOptions.makeBasic()
}
