package h1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import i1.i_2;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class a_2 {
    public final Object q = new Object();
    public final Map<String, i_2> t = new HashMap<>();
    public final Set<i_2> u = new HashSet<>();
    public final Tracker v = new Tracker();

    public static class Tracker {
        public final Set<i_2> tracked = new HashSet<>();

        public void c(Set<i_2> specs) {
            tracked.clear();
            tracked.addAll(specs);
        }
    }
}
