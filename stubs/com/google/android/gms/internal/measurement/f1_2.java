package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class f1_2 {
    public final Object p;

    public f1_2(g1_2 message) {
        this.p = message;
    }

    public void e() {
    }

    public void i(i1_2 param) {
        ((g1_2) p).params.add(param);
    }

    public Object c() {
        return p;
    }
}
