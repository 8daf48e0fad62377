/*
 * Exposes the layout width, horizontal paddings and child lookup by index; childAt may return
 * null.
 */
package layout

import android.view.View

/** The list's layout as the bounds callback reads it: its width, paddings and children. */
interface ChildLayout {
    val layoutWidth: Int
    fun paddingLeft(): Int
    fun paddingRight(): Int
    fun childAt(index: Int): View?
}
