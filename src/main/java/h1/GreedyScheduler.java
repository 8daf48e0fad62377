/*
 * Keeps work specs by id and the constrained subset, all guarded by lock; replace swaps the
 * tracker's set wholesale.
 */
package h1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import i1.WorkSpec;

/** WorkManager's in-process scheduler: the constrained work it tracks, under its lock. */
public class GreedyScheduler {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecsById = new HashMap<>();
    public final Set<WorkSpec> constrainedWorkSpecs = new HashSet<>();
    public final Tracker constraintsTracker = new Tracker();

    public static class Tracker {
        public final Set<WorkSpec> tracked = new HashSet<>();

        /**
         * Clearing before adding leaves tracked holding exactly the contents of specs, with
         * duplicates merged by WorkSpec equality.
         */
        public void replace(Set<WorkSpec> specs) {
            tracked.clear();
            tracked.addAll(specs);
        }
    }
}
