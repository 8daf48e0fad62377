package androidx.lifecycle;

/**
 * A value posted from any thread: f holds the pending value (k when none), and j, run on the main
 * thread, moves it into value.
 */
public class z_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value;
    public final Runnable j = () -> {
        synchronized (a) {
            value = f;
            f = k;
        }
    };
}
