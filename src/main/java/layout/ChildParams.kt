/*
 * Margin layout params plus a per-child Rect. The Rect is final, so its values are changed in
 * place rather than replaced.
 */
package layout

import android.graphics.Rect
import android.view.ViewGroup

/** A list child's layout params with the insets its decorations add. */
open class ChildParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val decorInsets = Rect()
}
