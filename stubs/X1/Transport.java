package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public interface Transport {
    /** Schedules the event; the callback hears when it was handed on. */
    void schedule(Event event, Z3.TransportScheduleCallback callback);
}
