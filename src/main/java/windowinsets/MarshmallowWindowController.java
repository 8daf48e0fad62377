/*
 * Adds nothing to its base class; the constructor only forwards the window, so all behaviour comes
 * from the compat controller built there.
 */
package windowinsets;

import android.view.Window;

import uicontrol.SystemBarsController;

/** The window's bar controller for API 23 to 25; the compat controller picks the platform calls. */
public final class MarshmallowWindowController extends SystemBarsController {
    public MarshmallowWindowController(Window window) {
        super(window);
    }
}
