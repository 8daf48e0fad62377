/*
 * Subtracts one with no range check: 3 gives 2, and 0 gives -1.
 */
package app.chat.mode;

/** Maps the SDK's values numbered from 1 to the native layer's numbered from 0. */
public final class ModeUtils {
    private ModeUtils() {
    }

    public static int toNative(int value) {
        return value - 1;
    }
}
