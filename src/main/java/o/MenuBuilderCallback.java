/*
 * Two hooks: onMenuItemSelected returns whether the selection was handled; onMenuModeChange
 * returns nothing.
 */
package o;

import android.view.MenuItem;

/** AppCompat MenuBuilder.Callback: an item was selected, or the menu mode changed. */
public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
