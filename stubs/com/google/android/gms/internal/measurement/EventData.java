package com.google.android.gms.internal.measurement;

import java.util.Map;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class EventData {
    public final String a;
    public final long timestamp;
    public final Map params;

    public EventData(String a, long timestamp, Map params) {
        this.a = a;
        this.timestamp = timestamp;
        this.params = params;
    }
}
