package app.payment.location;

import java.util.HashMap;
import java.util.Map;

import remote.ListenerKey;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public class FirebaseOptionsBuilder {
    public final Map<Object, Object> listeners = new HashMap<>();

    // Whether a listener was registered under key (and is now removed).
    public Boolean remove(ListenerKey key) {
        return listeners.remove(key.listener) != null;
    }
}
