package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public final class e4_2 {
    /** Wakes the flag group's supplier; the stand-in has nothing to load. */
    public static final Supplier<Object> p = () -> Boolean.TRUE;

    private e4_2() {
    }
}
