/*
 * The four parse methods return their argument unchanged, null included. fromValue indexes an
 * eight-entry table, so an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
 */
package app.parcel;

import types.ConversationTypes;

/**
 * Named values read from parcels and user-info queries: the parse methods keep the text given,
 * fromValue names a user-info attribute code.
 */
public final class StatusUtils {
    // The user-info attribute types in their order, as the native layer names them.
    private static final String[] USER_INFO_KEYS = {"nickname", "avatarurl", "mail", "phone", "gender", "sign", "birth", "ext"};

    public static String parseKind(String value) {
        return value;
    }

    public static String parseCategory(String value) {
        return value;
    }

    public static String parseState(String value) {
        return value;
    }

    public static String parseLevel(String value) {
        return value;
    }

    /** The attribute's name from its 1-based type code. */
    public static String fromValue(int value) {
        // The table index is whatever ConversationTypes.ordinal returns, so that value must lie
        // between 0 and 7.
        return USER_INFO_KEYS[ConversationTypes.ordinal(value)];
    }
}
