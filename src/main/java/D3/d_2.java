/*
 * Immutable holder of one untyped reference, c, set at construction.
 */
package D3;

/** A request as the code logs it: c holds its URL (an http.RequestUrl). */
public class d_2 {
    public final Object c;

    public d_2(Object c) {
        this.c = c;
    }
}
