/*
 * Adds nothing to its base class; the constructor only forwards the window, so all behaviour comes
 * from the compat controller built there.
 */
package windowinsets;

import android.view.Window;

import uicontrol.SystemBarsController;

/** The window's bar controller for below API 23; the compat controller picks the platform calls. */
public final class LegacyWindowController extends SystemBarsController {
    public LegacyWindowController(Window window) {
        super(window);
    }
}
