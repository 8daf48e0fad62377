/*
 * Calls the API 34 method directly, so callers must check the SDK level first or the call fails on
 * older devices.
 */
package app.compat

import android.app.ActivityOptions

/** Whether the launched activity may learn the caller's identity (API 34). */
object ShareIdentityHelper {
    @JvmStatic
    fun setEnabled(options: ActivityOptions, enabled: Boolean) {
        options.setShareIdentityEnabled(enabled)
    }
}
