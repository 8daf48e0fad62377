/*
 * get returns one shared instance. Each method passes its tag, message and optional throwable
 * straight to the matching android.util.Log level.
 */
package Z0;

import android.util.Log;

/** WorkManager's logger: debug, error and info messages go to the Android log. */
public class Logger {
    /**
     * The instance is created eagerly when the class loads, so get never returns null.
     */
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void info(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }
}
