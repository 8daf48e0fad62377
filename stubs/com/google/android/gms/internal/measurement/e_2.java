package com.google.android.gms.internal.measurement;

import java.util.Map;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class e_2 {
    public final String a;
    public final long timestamp;
    public final Map params;

    public e_2(String a, long timestamp, Map params) {
        this.a = a;
        this.timestamp = timestamp;
        this.params = params;
    }
}
