package J2;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.S0;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class AppConfigCache {
    public final Map<String, S0> h = new HashMap<>();
    public final Evaluators j = new Evaluators();

    public static class Evaluators {
        public final Map<String, Object> loaded = new HashMap<>();

        public Object b(String appId) {
            return loaded.get(appId);
        }
    }
}
