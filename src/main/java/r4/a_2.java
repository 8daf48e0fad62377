package r4;

/** A chat SDK error: o is its code, p its description. */
public class a_2 extends RuntimeException {
    public final int o;
    public final String p;

    public a_2(int o, String p) {
        super(p);
        this.o = o;
        this.p = p;
    }
}
