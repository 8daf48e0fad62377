/*
 * Turns a colour resource id into its colour value through ContextCompat, which also handles older
 * API levels.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor under the name AppUtils uses. */
public final class ExceptionBridge {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
