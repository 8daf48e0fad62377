/*
 * A finite value, including zero and negatives, is returned unchanged. Otherwise the message names
 * the argument, as in "x must not be NaN".
 */
package Q;

/** Argument checks: checkArgumentFinite rejects NaN and infinite values. */
public final class Preconditions {
    public static float checkArgumentFinite(float value, String name) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException(name + " must not be NaN");
        }
        if (Float.isInfinite(value)) {
            throw new IllegalArgumentException(name + " must not be infinite");
        }
        return value;
    }
}
