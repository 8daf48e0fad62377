package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class EventEvaluator {
    public final Edits c = new Edits();

    /** Runs the event evaluator; the stand-in has no rules, so nothing is applied. */
    public boolean b(EventData event) throws EvaluationException {
        c.a = event;
        c.b = event;
        return false;
    }

    public static class Edits {
        public EventData a;
        public EventData b;
        public final ArrayList<EventData> c = new ArrayList<>();
    }
}
