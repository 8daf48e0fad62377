/*
 * Adds nothing to its base class; the constructor only forwards the window, so all behaviour comes
 * from the compat controller built there.
 */
package windowinsets;

import android.view.Window;

import uicontrol.SystemBarsController;

/** The window's bar controller for API 30 and up; the compat controller picks the platform calls. */
public final class ApiThirtyWindowController extends SystemBarsController {
    public ApiThirtyWindowController(Window window) {
        super(window);
    }
}
