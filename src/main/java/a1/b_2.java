package a1;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public interface b_2 {
    void a(String workSpecId, boolean needsReschedule);
}
