/*
 * Static argument checks: checkNotNull returns what s2.Preconditions gives back, and equal
 * compares two values null-safely.
 */
package common;

/** Argument checks (Play services Preconditions/Objects role). */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        return s2.Preconditions.checkNotNull(value);
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal, and a null never equals a value; otherwise a's equals decides.
        return a == null ? b == null : a.equals(b);
    }
}
