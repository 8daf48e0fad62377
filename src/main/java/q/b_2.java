package q;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class b_2 {
    private static b_2 instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized b_2 t() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void u(Runnable runnable) {
        handler.post(runnable);
    }
}
