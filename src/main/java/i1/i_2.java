package i1;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class i_2 {
    public final String id;
    public boolean constrained;

    public i_2(String id) {
        this.id = id;
    }

    /** Whether this work has constraints to track. */
    public boolean b() {
        return constrained;
    }
}
