/*
 * Each read of childManager wraps the fragment anew. runPending flushes the child fragment
 * manager's queued transactions immediately, which needs the fragment to be attached.
 */
package fragment

import androidx.fragment.app.Fragment

/** A fragment whose child fragments' pending transactions can be run now. */
open class HostFragment : Fragment() {
    val childManager: ChildManager get() = ChildManager(this)

    class ChildManager(private val host: Fragment) {
        fun runPending() {
            host.childFragmentManager.executePendingTransactions()
        }
    }
}
