package a3;

import android.view.View;

/** View helpers. */
public final class l_2 {
    public static boolean d(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
