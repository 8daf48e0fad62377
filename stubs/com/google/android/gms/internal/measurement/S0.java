package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class S0 {
    public int size;

    public int p() {
        return size;
    }
}
