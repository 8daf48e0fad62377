/*
 * A static holder whose single PushHelper is created when the class is initialised.
 */
package push;

/** Holds the app's one push helper. */
public final class ConnectionConfigHolder {
    public static final PushHelper instance = new PushHelper();

    private ConnectionConfigHolder() {
    }
}
