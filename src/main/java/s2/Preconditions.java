/*
 * Static argument checks that return their argument, so a check can wrap an expression inline.
 */
package s2;

import android.text.TextUtils;

/** Argument checks (Play services Preconditions). */
public final class Preconditions {
    private Preconditions() {
    }

    public static String checkNotEmpty(String value) {
        return checkNotEmpty(value, "Given String is empty or null");
    }

    public static String checkNotEmpty(String value, String message) {
        // TextUtils.isEmpty is true for null and for length zero, so a string of only spaces
        // passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            // The thrown message is fixed and does not name the argument.
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
