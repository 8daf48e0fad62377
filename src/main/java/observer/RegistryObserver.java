/*
 * A LifecycleObserver with no callback methods of its own, storing a kind and the registry it
 * serves.
 */
package observer;

import androidx.lifecycle.LifecycleObserver;

import state.StateRegistry;

/** Observes the lifecycle for a saved-state registry. */
public final class RegistryObserver implements LifecycleObserver {
    public final int kind;
    public final StateRegistry registry;

    public RegistryObserver(int kind, StateRegistry registry) {
        this.kind = kind;
        this.registry = registry;
    }
}
