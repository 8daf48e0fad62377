package app.checkout

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom-sheet behavior with the window-insets state that ResponseDispatcher.r() applies: v the
 * top inset, u the bottom inset, l the gesture inset; n, o and p pad the bottom, left and right,
 * and r, s and t set the left, right and top margins.
 */
class SheetInsetsBehavior<V : View> : BottomSheetBehavior<V>() {
    @JvmField var v = 0
    @JvmField var u = 0
    @JvmField var l = 0
    @JvmField var n = false
    @JvmField var o = false
    @JvmField var p = false
    @JvmField var r = false
    @JvmField var s = false
    @JvmField var t = false

    /** Lays the sheet out again for the new insets. */
    fun G() {
        setPeekHeight(peekHeight)
    }
}
