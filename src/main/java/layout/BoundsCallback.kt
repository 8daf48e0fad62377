/*
 * Abstracts child count, lookup and horizontal edges so a bounds check can run without a concrete
 * layout.
 */
package layout

import android.view.View

/** Bounds of a list's children as a bounds check reads them (RecyclerView's ViewBoundsCheck.Callback). */
interface BoundsCallback {
    fun height(): Int
    fun count(): Int
    fun findView(i: Int): View?
    fun getLeft(view: View): Int
    fun getRight(view: View): Int
}
