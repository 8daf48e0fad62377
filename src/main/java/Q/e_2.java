package Q;

/** androidx Preconditions.checkArgumentFinite. */
public final class e_2 {
    public static float b(float value, String name) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException(name + " must not be NaN");
        }
        if (Float.isInfinite(value)) {
            throw new IllegalArgumentException(name + " must not be infinite");
        }
        return value;
    }
}
