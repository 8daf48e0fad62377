package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class EventParamFactory {
    private EventParamFactory() {
    }

    public static EventParamBuilder newBuilder() {
        return new EventParamBuilder();
    }
}
