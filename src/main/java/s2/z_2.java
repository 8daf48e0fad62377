package s2;

import android.text.TextUtils;

/** Argument checks (Play services Preconditions under its build name). */
public final class z_2 {
    private z_2() {
    }

    /** checkNotEmpty */
    public static String e(String value) {
        return f(value, "Given String is empty or null");
    }

    /** checkNotEmpty with a message */
    public static String f(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /** checkNotNull */
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
