/*
 * Sets two indicator views' visibility from whether a content view can still scroll up or down;
 * scrollView is only held here.
 */
package i;

import android.view.View;

/**
 * Alert dialog controller (appcompat AlertController, whose manageScrollIndicators is
 * package-private): shows the top and bottom scroll indicators only while the content can scroll
 * that way.
 */
public class AlertController {
    public View scrollView;

    /**
     * A null indicator is skipped. INVISIBLE keeps its layout space, unlike GONE. Content at the
     * very top: canScrollVertically(-1) is false, so top hides.
     */
    public static void manageScrollIndicators(View content, View top, View bottom) {
        if (top != null) {
            top.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
