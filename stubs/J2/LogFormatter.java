package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public final class LogFormatter {
    public final String value;

    public LogFormatter(String value) {
        this.value = value;
    }

    /** How an event name shows in the log. */
    public String formatEventName(String name) {
        return name;
    }

    /** How an app id shows in the log. */
    public String formatAppId(String appId) {
        return appId;
    }

    @Override
    public String toString() {
        return value;
    }
}
