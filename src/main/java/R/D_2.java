package R;

import android.view.View;

import androidx.core.view.ViewCompat;

/** ViewCompat's elevation read under the name the code uses. */
public final class D_2 {
    public static float i(View view) {
        return ViewCompat.getElevation(view);
    }
}
