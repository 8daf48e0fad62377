package i;

/** A panel of the AppCompat delegate: a is its feature id, h its menu. */
public final class q_2 {
    public int a;
    public o.k_2 h;
}
