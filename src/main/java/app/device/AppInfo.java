/*
 * Returns the package name of the given Context, as the platform reports it.
 */
package app.device;

import android.content.Context;

/** The app's own identity. */
public final class AppInfo {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
