package Z0;

import android.util.Log;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class p_2 {
    private static final p_2 INSTANCE = new p_2();

    public static p_2 f() {
        return INSTANCE;
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void g(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }
}
