/*
 * Static mappings from the numeric network and download codes to their names or shifted values.
 */
package app.chat.parcel;

/**
 * The connectivity states (1 none, 2 mobile, 3 wifi, 4 cable) and the download states a file
 * message body goes through (levels 0 pending, 1 downloading, 2 done, 3 failed).
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String describe(int networkType) {
        switch (networkType) {
            case 2:
                return "mobile";
            case 3:
                return "wifi";
            case 4:
                return "cable";
            // Every other value, 1 and negatives included, reads as "none".
            default:
                return "none";
        }
    }

    /** The level of a download status given from 0; unknown ones count as failed. */
    public static int toLevel(int status) {
        // For example, 2 stays 2, while -1 or 7 become 3.
        return status >= 0 && status <= 3 ? status : 3;
    }

    /** The level as a value numbered from 1. */
    public static int toCode(int level) {
        // No range check: 3 gives 4, and -1 gives 0.
        return level + 1;
    }
}
