package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
