package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class EventParamBuilder {
    public String name;
    public Object value;

    public void j(String name) {
        this.name = name;
    }
}
