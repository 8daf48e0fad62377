package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class j1_2 {
    private j1_2() {
    }

    public static EventParamBuilder D() {
        return new EventParamBuilder();
    }
}
