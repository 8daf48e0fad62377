package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public final class ConsentUpdate implements Runnable {
    public final ConsentUpdater target;
    public final Object granted;

    public ConsentUpdate(ConsentUpdater target, Object granted) {
        this.target = target;
        this.granted = granted;
    }

    @Override
    public void run() {
        target.consentGranted = Boolean.TRUE.equals(granted);
    }
}
