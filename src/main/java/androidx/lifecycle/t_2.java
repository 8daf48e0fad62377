package androidx.lifecycle;

/** AndroidX LifecycleOwner: h is getLifecycle. */
public interface t_2 {
    v_2 h();
}
