package state;

/** AndroidX Recreator: observes the owner's lifecycle for saved-state restarts. */
public final class LifecycleStateObserver {
    public final int kind;
    public final androidx.lifecycle.t_2 owner;

    public LifecycleStateObserver(int kind, androidx.lifecycle.t_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
