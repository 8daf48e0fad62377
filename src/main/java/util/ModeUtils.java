/*
 * ordinalOf(1) is 0, and ordinalsFor(3) returns {1, 2, 3}. A count of 0 gives an empty array, and
 * a negative count throws NegativeArraySizeException.
 */
package util;

/** Helpers for the SDK's enums numbered from 1: the ordinal of a value, and a table's size. */
public final class ModeUtils {
    private ModeUtils() {
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** The values 1..count. */
    public static int[] ordinalsFor(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
