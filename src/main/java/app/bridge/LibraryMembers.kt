/*
 * Extension properties that read and write private fields of AndroidX and material classes through
 * reflection. Each access looks the field up by name again and makes it accessible. A field with
 * another name throws NoSuchFieldException on first use instead of falling back to a default.
 */
package app.bridge

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import app.parcel.MenuProviderEntry
import com.google.android.material.behavior.SwipeDismissBehavior
import java.util.concurrent.CopyOnWriteArrayList

// DispatchHolder's library roles read AndroidX and material members that the libraries keep private;
// these reach them by their field names.

private fun Any.fieldOf(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/**
 * The value is read as a plain int straight from the behavior's field.
 */
internal val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = fieldOf(SwipeDismissBehavior::class.java, "swipeDirection").getInt(this)

/**
 * Returns whatever the field holds, which is null when no menu item listener has been set.
 */
internal val ActionMenuView.menuItemClickListener: Any?
    get() = fieldOf(ActionMenuView::class.java, "mOnMenuItemClickListener").get(this)

// The Toolbar's listener is its inner class, so the toolbar is the listener's outer instance.
internal val ActionMenuView.OnMenuItemClickListener.toolbar: Any?
    get() = fieldOf(javaClass, "this\$0").get(this)

/**
 * The setter only writes the field, so nothing else on the layout is updated or redrawn by it.
 */
internal var CoordinatorLayout.lastInsets: WindowInsetsCompat?
    get() = fieldOf(CoordinatorLayout::class.java, "mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = fieldOf(CoordinatorLayout::class.java, "mLastInsets").set(this, value)

internal var CoordinatorLayout.drawStatusBarBackground: Boolean
    get() = fieldOf(CoordinatorLayout::class.java, "mDrawStatusBarBackground").getBoolean(this)
    set(value) = fieldOf(CoordinatorLayout::class.java, "mDrawStatusBarBackground").setBoolean(this, value)

/** The Toolbar of appcompat 1.3.1 has no menu providers, so its provider list is always empty. */
internal object ToolbarMenuHost {
    // One list shared by every Toolbar, because menuHost returns this same object for all of them.
    val menuProviders = CopyOnWriteArrayList<MenuProviderEntry>()
}

internal val Toolbar.menuHost: ToolbarMenuHost
    get() = ToolbarMenuHost
