/*
 * Holds the downstream collector, the transform and a kind tag, all final and set by the
 * constructor.
 */
package Z3;

/** Collector that passes values on to another collector through a transform. */
public class C_2 implements o6.e_2 {
    public final o6.e_2 downstream;
    public final F_2 transform;
    public final int kind;

    public C_2(o6.e_2 downstream, F_2 transform, int kind) {
        this.downstream = downstream;
        this.transform = transform;
        this.kind = kind;
    }
}
