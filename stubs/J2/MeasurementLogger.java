package J2;

import android.util.Log;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementLogger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel k = new LogChannel(Log.WARN);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    /** Wraps an app id so the log shows it as a value. */
    public static LogFormatter appIdValue(String appId) {
        return new LogFormatter(appId);
    }
}
