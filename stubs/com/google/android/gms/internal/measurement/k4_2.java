package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class k4_2 {
    private k4_2() {
    }

    // Reads the phenotype flags; there are none here.
    public static void a() {
    }
}
