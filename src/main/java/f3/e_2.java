package f3;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class e_2 {
}
