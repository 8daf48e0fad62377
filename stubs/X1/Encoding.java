package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
