package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public class G0_2 {
    public int filterId;

    public int p() {
        return filterId;
    }
}
