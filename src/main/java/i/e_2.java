package i;

import android.view.View;

/**
 * Alert dialog controller (appcompat AlertController, whose manageScrollIndicators is
 * package-private): shows the top and bottom scroll indicators only while the content can scroll
 * that way.
 */
public class e_2 {
    public View e;

    public static void a(View content, View top, View bottom) {
        if (top != null) {
            top.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
