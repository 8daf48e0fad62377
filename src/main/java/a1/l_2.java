package a1;

import f3.e_2;

/** WorkManager internals under their build names (work-runtime keeps these members private): only what the code calls. */
public class l_2 {
    public Processor j_2;

    public interface Processor {
        void h(String workSpecId, e_2 runtimeExtras);
    }
}
