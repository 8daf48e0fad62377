package privacy;

import com.google.android.gms.internal.measurement.ConsentUpdater;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ConsentManager {
    public static ConsentManager instance;
    public Store store = new Store();

    public static class Store {
        public ConsentUpdater analytics;
    }
}
