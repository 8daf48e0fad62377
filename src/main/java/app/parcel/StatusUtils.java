package app.parcel;

/**
 * Named values read from parcels and user-info queries: the parse methods keep the text given,
 * fromValue boxes a user-info attribute code.
 */
public final class StatusUtils {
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

    public static Integer fromValue(int value) {
        return value;
    }
}
