package windowinsets;

import android.view.Window;

import uicontrol.ParcelReader;

/** The window's bar controller for below API 23; the compat controller picks the platform calls. */
public final class LegacyWindowController extends ParcelReader {
    public LegacyWindowController(Window window) {
        super(window);
    }
}
