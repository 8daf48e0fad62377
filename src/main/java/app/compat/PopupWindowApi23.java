/*
 * Static forwards to PopupWindowCompat: whether the popup may cover its anchor, and the window
 * layout type used when it is shown.
 */
package app.compat;

import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/** PopupWindow settings from API 23 on. */
public final class PopupWindowApi23 {
    public static void setOverlapAnchor(PopupWindow window, boolean overlap) {
        PopupWindowCompat.setOverlapAnchor(window, overlap);
    }

    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        PopupWindowCompat.setWindowLayoutType(window, layoutType);
    }
}
