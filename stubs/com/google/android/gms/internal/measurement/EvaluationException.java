package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class EvaluationException extends Exception {
    public EvaluationException(String message) {
        super(message);
    }
}
