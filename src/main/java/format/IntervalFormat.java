/*
 * Divides by 1000.0 so fractions survive: 1500 gives "1.5s" and 0 gives "0.0s".
 */
package format;

/** Formats a heartbeat interval in milliseconds for the log, e.g. 180000 as "180.0s". */
public final class IntervalFormat {
    private IntervalFormat() {
    }

    public static String formatInterval(int intervalMs) {
        return (intervalMs / 1000.0) + "s";
    }
}
