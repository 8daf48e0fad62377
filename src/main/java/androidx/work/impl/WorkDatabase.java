/*
 * Holds one WorkSpecDao for its whole lifetime. getWorkSpec looks the id up in a HashMap and
 * returns null when the id is absent.
 */
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import i1.WorkSpec;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class WorkDatabase {
    public final WorkSpecDao specs = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return specs;
    }

    public static class WorkSpecDao {
        /**
         * The map is public and mutable, so callers fill it directly.
         */
        public final Map<String, WorkSpec> byId = new HashMap<>();

        public WorkSpec getWorkSpec(String id) {
            return byId.get(id);
        }
    }
}
