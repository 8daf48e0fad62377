package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class n0_2 {
    public final y_2 g = new y_2();
    public final P_2 i = new P_2();
    public final i0_2 j = new i0_2();
    public final G1_2 l = new G1_2();
    public final Q_2 m = new Q_2("");

    // Checks that a component was created.
    public static void h(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void i(Object component) {
        h(component);
    }
}
