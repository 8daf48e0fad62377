package menu;

import android.view.MenuItem;

/** A menu item (appcompat MenuItemImpl). */
public interface MenuEntry extends MenuItem {
}
