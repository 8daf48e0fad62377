/*
 * True only when the calling thread's looper is the main looper; threads without a looper give
 * false.
 */
package app.task;

import android.os.Looper;

/** Tells the main thread apart from workers. */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
