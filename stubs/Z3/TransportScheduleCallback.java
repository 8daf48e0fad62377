package Z3;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class TransportScheduleCallback {
    public final int kind;

    public TransportScheduleCallback(int kind) {
        this.kind = kind;
    }
}
