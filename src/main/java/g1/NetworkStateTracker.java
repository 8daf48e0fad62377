/*
 * Subclasses supply the current network state and publish a new one; TAG labels the log lines.
 */
package g1;

/** WorkManager's network state tracker: reads the network state and publishes it. */
public abstract class NetworkStateTracker {
    public static final String TAG = "NetworkStateTracker";

    public abstract Object getActiveNetworkState();

    public abstract void setState(Object state);
}
