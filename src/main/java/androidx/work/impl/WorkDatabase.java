package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import i1.i_2;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class WorkDatabase {
    public final WorkSpecDao specs = new WorkSpecDao();

    public WorkSpecDao n() {
        return specs;
    }

    public static class WorkSpecDao {
        public final Map<String, i_2> byId = new HashMap<>();

        public i_2 k(String id) {
            return byId.get(id);
        }
    }
}
