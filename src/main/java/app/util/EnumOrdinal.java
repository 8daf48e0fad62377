/*
 * Returns the zero-based declaration index, which shifts if the constants are reordered.
 */
package app.util;

/** An enum constant's position, for switching on it. */
public final class EnumOrdinal {
    private EnumOrdinal() {
    }

    public static int of(Enum<?> value) {
        return value.ordinal();
    }
}
