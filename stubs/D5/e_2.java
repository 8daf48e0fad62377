package D5;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class e_2 {
    public final int kind;
    public final Object owner;

    public e_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
