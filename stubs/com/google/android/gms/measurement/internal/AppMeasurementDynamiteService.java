package com.google.android.gms.measurement.internal;

import app.task.AppContext;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class AppMeasurementDynamiteService {
    public AppContext c;
}
