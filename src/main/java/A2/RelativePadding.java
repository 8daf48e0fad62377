/*
 * Mutable padding holder: the constructor sets all three values, and callers may overwrite the
 * public fields later.
 */
package A2;

/** A view's initial start, end and bottom padding. */
public class RelativePadding {
    public int start;
    public int end;
    public int bottom;

    public RelativePadding(int start, int end, int bottom) {
        this.start = start;
        this.end = end;
        this.bottom = bottom;
    }
}
