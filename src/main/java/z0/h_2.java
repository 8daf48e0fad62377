package z0;

import android.os.Handler;
import android.os.Looper;

/** ProfileInstaller's handler helper: an asynchronous handler on the given looper (API 28+). */
public final class h_2 {
    private h_2() {
    }

    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
