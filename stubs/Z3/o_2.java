package Z3;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class o_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }
}
