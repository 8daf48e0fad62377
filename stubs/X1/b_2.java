package X1;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
