/*
 * Codes 1 to 4 map to names, and any other code, 0 included, gives the literal text "null" rather
 * than a null reference.
 */
package app.parcel;

/** Names the chat client's connection states (as the connectivity receiver sets them). */
public final class NetworkStates {
    private NetworkStates() {
    }

    public static String name(int state) {
        switch (state) {
            case 1:
                return "NONE";
            case 2:
                return "ETHERNET";
            case 3:
                return "WIFI";
            case 4:
                return "MOBILE";
            default:
                return "null";
        }
    }
}
