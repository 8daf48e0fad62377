package y2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** AndroidX ContextCompat: g is getColor. */
public final class a_2 {
    private a_2() {
    }

    public static int g(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
