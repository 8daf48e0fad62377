package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class EventNames {
    public static final String[] g = {"_e", "_s", "_ab"};
    public static final String[] e = {"app_exception", "session_start", "app_background"};

    private EventNames() {
    }

    /** Maps a name from one list to the name at the same index in the other, or null. */
    public static String c(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
