/*
 * A BottomSheetBehavior that carries inset sizes and inset flags as plain public fields for other
 * code to set and read. All of them start at zero or false, and setting them alone changes no
 * layout.
 */
package app.checkout

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom-sheet behavior with the window-insets state that ResponseDispatcher.r() applies: the
 * top, bottom and gesture insets; whether the system-window insets pad the bottom, left and right,
 * and whether they set the left, right and top margins.
 */
class SheetInsetsBehavior<V : View> : BottomSheetBehavior<V>() {
    @JvmField var insetTop = 0
    @JvmField var insetBottom = 0
    @JvmField var gestureInsetBottom = 0
    @JvmField var paddingBottomSystemWindowInsets = false
    @JvmField var paddingLeftSystemWindowInsets = false
    @JvmField var paddingRightSystemWindowInsets = false
    @JvmField var marginLeftSystemWindowInsets = false
    @JvmField var marginRightSystemWindowInsets = false
    @JvmField var marginTopSystemWindowInsets = false

    /** Lays the sheet out again for the new insets. */
    fun updatePeekHeight() {
        setPeekHeight(peekHeight)
    }
}
