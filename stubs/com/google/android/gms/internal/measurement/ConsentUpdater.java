package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ConsentUpdater {
    public boolean consentGranted;

    /** Runs the update on the measurement worker; the stand-in runs it at once. */
    public void b(Runnable update) {
        update.run();
    }
}
