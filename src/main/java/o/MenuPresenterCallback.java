/*
 * onOpenSubMenu's boolean tells the presenter whether the callback handled the submenu.
 */
package o;

/** AppCompat MenuPresenter.Callback: a menu closed, or a submenu is opening. */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
