package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public final class K4_2 {
    public static final FlagValue b = new FlagValue(Boolean.FALSE);

    private K4_2() {
    }
}
