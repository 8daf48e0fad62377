/*
 * Passes the context and attributes straight to PopupWindow; this class adds no behaviour of its
 * own.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/** A popup window whose anchor overlap and layout type are set through the compat helpers. */
public class CompatPopupWindow extends PopupWindow {
    public CompatPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
