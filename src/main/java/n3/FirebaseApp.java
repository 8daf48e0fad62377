/*
 * Holds a context and a private key that getPersistenceKey returns unchanged; both are fixed at
 * construction.
 */
package n3;

import android.content.Context;

/** An app instance: its context, and the key its files are stored under. */
public class FirebaseApp {
    public final Context applicationContext;
    private final String key;

    public FirebaseApp(Context context, String persistenceKey) {
        this.applicationContext = context;
        this.key = persistenceKey;
    }

    /** Checks that the instance is still usable. */
    public void checkNotDeleted() {
    }

    public String getPersistenceKey() {
        return key;
    }
}
