/*
 * Base for the per-API bar controllers. The constructor wraps the window and its decor view in one
 * WindowInsetsControllerCompat, and both setters forward to it, so subclasses only pass the window
 * along.
 */
package uicontrol;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** Light or dark system bars of a window (WindowInsetsControllerCompat's implementations). */
public abstract class SystemBarsController {
    private final WindowInsetsControllerCompat controller;

    protected SystemBarsController(Window window) {
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    /**
     * Passing true asks for the light appearance, meaning dark icons drawn over a light bar.
     */
    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
