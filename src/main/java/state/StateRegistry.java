/*
 * Mutable fields only. The booleans start false and the objects start null until set.
 */
package state;

/** AndroidX SavedStateRegistry's fields: the providers and the restore state. */
public final class StateRegistry {
    public Object providers;
    public boolean enabled;
    public boolean attached;
    public boolean restored;
    public Object restoredState;
}
