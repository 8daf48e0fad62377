package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement phenotype flags (an outside program): each flag gives its default. */
public final class FlagValue {
    private final Object value;

    public FlagValue(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
