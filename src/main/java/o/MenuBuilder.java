/*
 * Abstract Menu whose subclasses must say which menu is at the root.
 */
package o;

import android.view.Menu;

/** An AppCompat menu; getRootMenu() gives its root menu. */
public abstract class MenuBuilder implements Menu {
    public abstract MenuBuilder getRootMenu();
}
