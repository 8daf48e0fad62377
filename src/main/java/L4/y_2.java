package L4;

import android.util.Log;

/** The chat SDK's log: f writes a debug line, j an info line. */
public final class y_2 {
    public static void f(String tag, String message) {
        Log.d(tag, message);
    }

    public static void j(String tag, String message) {
        Log.i(tag, message);
    }
}
