/*
 * Callers must check for API 23 first, since the drawable getter is missing below that level.
 */
package compat

import android.graphics.drawable.Drawable
import android.widget.CompoundButton

/** CompoundButton's drawable, readable from API 23. */
object CompoundButtonApi23 {
    @JvmStatic
    fun getButtonDrawable(button: CompoundButton): Drawable? = button.buttonDrawable
}
