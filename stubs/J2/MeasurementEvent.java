package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class MeasurementEvent {
    public final String o;
    public final EventParams p;
    public final String q;
    public final long r;

    public MeasurementEvent(String o, EventParams p, String q, long r) {
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @Override
    public String toString() {
        return "origin=" + q + ",name=" + o + ",params=" + p.o;
    }
}
