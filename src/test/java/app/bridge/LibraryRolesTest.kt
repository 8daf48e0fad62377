/*
 * Robolectric tests that drive DispatchHolder and ResponseDispatcher against real Android and
 * androidx objects instead of mocks, plus one pure check of the consent string parser.
 */
package app.bridge

import android.view.Menu
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.checkout.ResponseDispatcher
import app.parcel.MenuProviderEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryRolesTest {
    // Three library roles called directly on real objects: the stored installation status, the
    // insets a CoordinatorLayout hands its children, and a toolbar's menu-item click.
    @Test
    fun installationStatusInsetsAndToolbarMenuClickWorkOnRealObjects() {
        val app = RuntimeEnvironment.getApplication()
        val store = ResponseDispatcher(n3.FirebaseApp(app, "test"))
        // Statuses 1 to 5 are each saved and read back, so every value has to survive the round
        // trip, not just one.
        for (status in 1..5) {
            store.saveInstallation(S3.InstallationEntry("fid", status, null, null, 0L, 0L, null))
            assertEquals(status, store.readInstallation().registrationStatus)
        }

        val layout = CoordinatorLayout(app)
        layout.addView(View(app))
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()
        // assertSame requires the very same insets object back, not a consumed or rebuilt copy.
        assertSame(insets, DispatchHolder(0, layout).onApplyWindowInsets(layout, insets))
        // A top inset makes the layout draw its status-bar background.
        assertFalse(layout.willNotDraw())

        val toolbar = Toolbar(app)
        val item = toolbar.menu.add("Pay")
        // Reading toolbar.menu makes the toolbar add its ActionMenuView child, which is found by
        // type rather than by index.
        val menuView = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ActionMenuView }
        // This menu passes every Menu call to the toolbar's real menu and names itself as its own
        // root menu.
        val menu = object : o.MenuBuilder(), Menu by toolbar.menu {
            override fun getRootMenu() = this
        }
        val handler = MenuProviderEntry(MenuProviderEntry.Handler { true })
        // The always-true handler goes on a shared static list, and finally removes it so it can't
        // leak into other tests.
        ToolbarMenuHost.menuProviders.add(handler)
        try {
            // Expects true, the value the registered handler returns.
            assertTrue(DispatchHolder(0, menuView).onMenuItemSelected(menu, item))
        } finally {
            ToolbarMenuHost.menuProviders.remove(handler)
        }
    }

    // The consent settings string is "1" and one character per setting; one that stops short of
    // that reads as no settings.
    @Test
    fun consentSettingsReadBackTheirOwnStringAndIgnoreAShortOne() {
        // A complete string reads back unchanged.
        assertEquals("13", DispatchHolder.parseState("13").toString())
        // A lone "1" carries no setting characters, and that state renders as "10".
        assertEquals("10", DispatchHolder.parseState("1").toString())
    }
}
