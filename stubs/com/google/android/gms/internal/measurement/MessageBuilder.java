package com.google.android.gms.internal.measurement;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MessageBuilder {
    public final Object p;

    public MessageBuilder(EventMessage message) {
        this.p = message;
    }

    public void e() {
    }

    public void i(EventParamBuilder param) {
        ((EventMessage) p).params.add(param);
    }

    public Object c() {
        return p;
    }
}
