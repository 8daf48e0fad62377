package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement flags (an outside program). */
public final class G3_2 {
    private G3_2() {
    }

    /** Makes sure the flag group is loaded before a flag is read; the stand-in's flags are constants. */
    public static void a() {
    }
}
