package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public class A0_2 {
    public int filterId;
    public boolean clearTimestamps;

    public int t() {
        return filterId;
    }

    public boolean B() {
        return clearTimestamps;
    }
}
