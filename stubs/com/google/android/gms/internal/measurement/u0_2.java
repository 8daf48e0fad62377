package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public final class u0_2 implements Runnable {
    public final j0_2 target;
    public final Object granted;

    public u0_2(j0_2 target, Object granted) {
        this.target = target;
        this.granted = granted;
    }

    @Override
    public void run() {
        target.consentGranted = Boolean.TRUE.equals(granted);
    }
}
