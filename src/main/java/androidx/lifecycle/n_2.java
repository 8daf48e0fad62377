package androidx.lifecycle;

/** AndroidX Lifecycle.State. */
public enum n_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
