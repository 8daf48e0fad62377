package x;

/**
 * Constants of enums the build turned into ints (each constant is its position + 1): d gives a
 * constant's position (its ordinal), e the constants of an enum of the given size.
 */
public final class e_2 {
    private e_2() {
    }

    public static int d(int type) {
        return type - 1;
    }

    public static int[] e(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
