/*
 * Holds one menu reference, null until a caller assigns it.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** A cascading popup's menu entry (appcompat CascadingMenuInfo, package-private there). */
public class MenuInfo {
    public MenuBuilder menu;
}
