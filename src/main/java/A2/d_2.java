package A2;

/** A view's initial start (a), end (b) and bottom (c) padding. */
public class d_2 {
    public int a;
    public int b;
    public int c;

    public d_2(int start, int end, int bottom) {
        this.a = start;
        this.b = end;
        this.c = bottom;
    }
}
