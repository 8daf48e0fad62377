/*
 * A LifecycleObserver that holds a kind number and the LifecycleOwner it belongs to, both fixed at
 * construction.
 */
package state;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** AndroidX Recreator: observes the owner's lifecycle for saved-state restarts. */
public final class LifecycleStateObserver implements LifecycleObserver {
    public final int kind;
    public final LifecycleOwner owner;

    public LifecycleStateObserver(int kind, LifecycleOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
