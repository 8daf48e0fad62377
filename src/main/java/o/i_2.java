package o;

import android.view.MenuItem;

/** AppCompat MenuBuilder.Callback: g on an item selected, k when the menu mode changes. */
public interface i_2 {
    boolean g(k_2 menu, MenuItem item);

    void k(k_2 menu);
}
