/*
 * Holds only a log tag constant; the class defines nothing else.
 */
package androidx.work.impl.background.systemalarm;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class ConstraintProxyUpdateReceiver {
    public static final String TAG = "ConstrntProxyUpdtRecvr";
}
