package J2;

import android.util.Log;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class P_2 {
    public final S_2 f = new S_2(Log.ERROR);
    public final S_2 i = new S_2(Log.WARN);
    public final S_2 k = new S_2(Log.WARN);
    public final S_2 l = new S_2(Log.DEBUG);
    public final S_2 n = new S_2(Log.VERBOSE);

    /** Wraps an app id so the log shows it as a value. */
    public static Q_2 v(String appId) {
        return new Q_2(appId);
    }
}
