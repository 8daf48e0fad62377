/*
 * A lazily created singleton that hands runnables to a Handler on the main looper. The runnables
 * run later on the main thread, in the order they were posted.
 */
package q;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class MainThreadExecutor {
    private static MainThreadExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized, so two threads making the first call at the same moment cannot create two
     * instances.
     */
    public static synchronized MainThreadExecutor getInstance() {
        if (instance == null) {
            instance = new MainThreadExecutor();
        }
        return instance;
    }

    public void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
