package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public final class j3_2 {
    public static final FlagValue y = new FlagValue(0L);
    public static final FlagValue T = new FlagValue(0L);
    public static final FlagValue G = new FlagValue(0L);
    public static final FlagValue S = new FlagValue(0L);
    public static final FlagValue s = new FlagValue(0L);
    public static final FlagValue P = new FlagValue(0L);
    public static final FlagValue n = new FlagValue(0L);
    public static final FlagValue i = new FlagValue(0L);
    public static final FlagValue w = new FlagValue(0L);
    public static final FlagValue m = new FlagValue(0L);
    public static final FlagValue d = new FlagValue(0L);
    public static final FlagValue o = new FlagValue(0L);
    public static final FlagValue c = new FlagValue(0L);
    public static final FlagValue k = new FlagValue(0L);
    public static final FlagValue E = new FlagValue(0L);
    public static final FlagValue D = new FlagValue(0L);
    public static final FlagValue j = new FlagValue(0L);
    public static final FlagValue p = new FlagValue(0L);
    public static final FlagValue A = new FlagValue("");
    public static final FlagValue C = new FlagValue("");
    public static final FlagValue f = new FlagValue("");
    public static final FlagValue z = new FlagValue("");

    private j3_2() {
    }
}
