package util;

/** Helpers for the SDK's enums numbered from 1: the ordinal of a value, and a table's size. */
public final class ModeUtils {
    private ModeUtils() {
    }

    public static int ordinalOf(int value) {
        return x.e_2.d(value);
    }

    /** The values 1..count. */
    public static int[] ordinalsFor(int count) {
        return x.e_2.e(count);
    }
}
