package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class K_2 extends Exception {
    public K_2(String message) {
        super(message);
    }
}
