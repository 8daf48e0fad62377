package D3;

/** A request as the code logs it: c holds its URL (a v6.m_2). */
public class d_2 {
    public final Object c;

    public d_2(Object c) {
        this.c = c;
    }
}
