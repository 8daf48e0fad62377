package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public interface e_2 {
    /** Schedules the event; the callback hears when it was handed on. */
    void F(a_2 event, Z3.o_2 callback);
}
