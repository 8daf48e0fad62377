package o;

import android.view.Menu;

/** An AppCompat menu; k() gives its root menu. */
public abstract class k_2 implements Menu {
    public abstract k_2 k();
}
