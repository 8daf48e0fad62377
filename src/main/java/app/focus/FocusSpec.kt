/*
 * state holds a Config, which is null until set, and an elevation offset that starts at 0; a
 * change to either shows only after refresh invalidates the drawable.
 */
package app.focus

import android.graphics.drawable.Drawable

/** A shape drawable's elevation state: whether the overlay is on and the parents' elevation. */
class FocusSpec(@JvmField val drawable: Drawable?) {
    class Config(@JvmField var enabled: Boolean)

    class State {
        @JvmField
        var config: Config? = null
        @JvmField
        var elevationOffset = 0f
    }

    @JvmField
    val state = State()

    /** Redraws with the new elevation. */
    fun refresh() {
        // With no drawable, refresh does nothing.
        drawable?.invalidateSelf()
    }
}
