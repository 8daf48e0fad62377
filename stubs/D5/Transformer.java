package D5;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class Transformer {
    public final int kind;
    public final Object owner;

    public Transformer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
