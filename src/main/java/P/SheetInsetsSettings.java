/*
 * Immutable settings pair. The behavior is held untyped, so users cast it to the sheet behavior
 * they expect.
 */
package P;

/** Window-insets settings of a bottom sheet: whether gesture insets apply, and its behavior. */
public class SheetInsetsSettings {
    public final boolean applyGestureInsets;
    public final Object behavior;

    public SheetInsetsSettings(boolean applyGestureInsets, Object behavior) {
        this.applyGestureInsets = applyGestureInsets;
        this.behavior = behavior;
    }
}
