package X3;

/** The toolbar's menu-item listener; p is the toolbar it serves. */
public final class c_2 {
    public final Object p;

    public c_2(Object p) {
        this.p = p;
    }
}
