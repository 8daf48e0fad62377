package R;

import android.view.View;

import androidx.core.view.ViewCompat;

/** androidx ViewCompat under the name the code uses. */
public final class O_2 {
    public static void h(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
