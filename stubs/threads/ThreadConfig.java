package threads;

import android.os.StrictMode;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
