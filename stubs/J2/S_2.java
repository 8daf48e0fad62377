package J2;

import android.util.Log;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class S_2 {
    public final int level;

    public S_2(int level) {
        this.level = level;
    }

    public void d(String message) {
        Log.println(level, "FA", message);
    }

    public void c(Object value, String message) {
        Log.println(level, "FA", message + ": " + value);
    }

    public void b(Object first, Object second, String message) {
        Log.println(level, "FA", message + ": " + first + ", " + second);
    }
}
