/*
 * Declares the state a delegate subclass keeps for its panels, and leaves reporting a closed panel
 * and closing one to subclasses.
 */
package i;

import android.view.Menu;
import android.view.Window;

/** The AppCompat delegate's panel state: its panels and window, and the calls that close a panel. */
public abstract class AppCompatDelegateImpl {
    public PanelFeatureState[] panels;
    public boolean hasActionBar;
    public Window window;
    public boolean isDestroyed;

    public abstract void callOnPanelClosed(int featureId, PanelFeatureState panel, Menu menu);

    public abstract void closePanel(PanelFeatureState panel, boolean doCallback);
}
