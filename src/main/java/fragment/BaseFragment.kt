/*
 * Gives screens three accessors for the host activity, each null while the fragment is detached.
 * It routes the framework's onCreateView to a two-argument version, which returns no view unless a
 * screen overrides it.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the checkout screens: the host activity under the three names the screens call it by,
 * and onCreateView without the saved state, which the screens override.
 */
open class BaseFragment : Fragment() {

    fun host(): FragmentActivity? = activity

    fun activityHost(): FragmentActivity? = activity

    fun hostActivity(): FragmentActivity? = activity

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    /**
     * Drops the saved state, so screens cannot restore from it in this callback.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)
}
