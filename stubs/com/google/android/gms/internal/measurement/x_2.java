package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class x_2 {
    public final Edits c = new Edits();

    /** Runs the event evaluator; the stand-in has no rules, so nothing is applied. */
    public boolean b(e_2 event) throws K_2 {
        c.a = event;
        c.b = event;
        return false;
    }

    public static class Edits {
        public e_2 a;
        public e_2 b;
        public final ArrayList<e_2> c = new ArrayList<>();
    }
}
