/*
 * Holds the wrapped collector and a kind tag in final fields, both fixed at construction.
 */
package I5;

/** A flow collector that forwards to the collector it wraps (the flow's own SafeCollector role). */
public final class B_2 implements o6.e_2 {
    public final o6.e_2 collector;
    public final int kind;

    public B_2(o6.e_2 collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }
}
