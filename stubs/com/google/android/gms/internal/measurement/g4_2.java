package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public final class g4_2 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
    public static final FlagValue b = new FlagValue(0.0);
    public static final FlagValue c = new FlagValue(0L);
    public static final FlagValue d = new FlagValue(0L);
    public static final FlagValue e = new FlagValue("");

    private g4_2() {
    }
}
