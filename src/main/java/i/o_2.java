package i;

/** AppCompat's AutoNightModeManager: g is onChange. */
public abstract class o_2 {
    public abstract void g();
}
