package g1;

/** WorkManager's NetworkStateTracker: f reads the network state, c publishes it; j is its log tag. */
public abstract class e_2 {
    public static final String j = "NetworkStateTracker";

    public abstract Object f();

    public abstract void c(Object state);
}
