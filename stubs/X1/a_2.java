package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class a_2 {
    public final Object payload;
    public final c_2 priority;

    public a_2(Object payload, c_2 priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
