package J2;

import android.util.Log;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class LogChannel {
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void log(String message) {
        Log.println(level, "FA", message);
    }

    public void log(Object value, String message) {
        Log.println(level, "FA", message + ": " + value);
    }

    public void log(Object first, Object second, String message) {
        Log.println(level, "FA", message + ": " + first + ", " + second);
    }
}
