package x;

/** The network type as the connectivity receiver switches on it (the type's code as given). */
public final class e_2 {
    private e_2() {
    }

    public static int d(int type) {
        return type;
    }
}
