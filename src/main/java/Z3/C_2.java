package Z3;

/** Collector that passes values on to another collector through a transform. */
public class C_2 implements o6.e_2 {
    public final o6.e_2 a;
    public final F_2 b;
    public final int c;

    public C_2(o6.e_2 downstream, F_2 transform, int kind) {
        this.a = downstream;
        this.b = transform;
        this.c = kind;
    }
}
