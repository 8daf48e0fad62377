package y3;

/** Stand-in for Firebase Crashlytics internals (an outside program): only what the code calls. */
public class CrashlyticsReport {
    public final String sessionId;

    public CrashlyticsReport(String sessionId) {
        this.sessionId = sessionId;
    }
}
