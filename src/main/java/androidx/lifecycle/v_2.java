package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** AndroidX LifecycleRegistry: c is the current state, a adds an observer. */
public class v_2 {
    public n_2 c = n_2.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    public void a(Object observer) {
        observers.add(observer);
    }
}
