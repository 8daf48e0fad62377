/*
 * Writes warnings to logcat under the fixed tag ImageCompress.
 */
package support;

import android.util.Log;

/** Log of the image plugin. */
public final class ImageLog {
    private ImageLog() {
    }

    public static void warn(String message) {
        Log.w("ImageCompress", message);
    }
}
