/*
 * One-argument Kotlin lambda that ignores its argument. It makes the fragment's search cursor
 * visible and shows the list, skipping either view when it is null.
 */
package webview

import android.view.View
import app.checkout.BankListFragment
import kotlin.jvm.internal.Lambda

/** Tap on the bank search field: brings the cursor and the bank list back after a pick hid them. */
class SearchTextListener(@JvmField val kind: Int, @JvmField val fragment: BankListFragment) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        fragment.searchInput?.isCursorVisible = true
        fragment.recyclerView?.visibility = View.VISIBLE
        return Unit
    }
}
