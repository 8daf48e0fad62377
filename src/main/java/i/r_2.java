package i;

import android.view.Menu;
import android.view.Window;

/** The AppCompat delegate's panel state: T its panels, s the window; n and p close a panel. */
public abstract class r_2 {
    public q_2[] T;
    public boolean N;
    public Window s;
    public boolean Y;

    public abstract void n(int featureId, q_2 panel, Menu menu);

    public abstract void p(q_2 panel, boolean doCallback);
}
