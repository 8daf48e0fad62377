package P;

/** Window-insets settings of a bottom sheet: a applies gesture insets, b is the sheet's behavior. */
public class f_2 {
    public final boolean a;
    public final Object b;

    public f_2(boolean applyGestureInsets, Object behavior) {
        this.a = applyGestureInsets;
        this.b = behavior;
    }
}
