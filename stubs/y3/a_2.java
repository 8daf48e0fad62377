package y3;

/** Stand-in for Firebase Crashlytics internals (an outside program): only what the code calls. */
public class a_2 {
    public final String b;

    public a_2(String sessionId) {
        this.b = sessionId;
    }
}
