/*
 * Subtracting one turns code 3 into ordinal 2, and ordinalOf just delegates to ordinal. Code 0
 * throws NullPointerException.
 */
package types;

/**
 * Enum values the code keeps as int codes: code n stands for the constant of ordinal n - 1, and 0
 * for no constant.
 */
public final class ConversationTypes {
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("no enum constant");
        }
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return ordinal(code);
    }
}
