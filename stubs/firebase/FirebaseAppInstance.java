package firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import n3.FirebaseOptions;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public final class FirebaseAppInstance {
    private static final Map<String, FirebaseAppInstance> apps = new HashMap<>();
    public final String name;
    public final FirebaseOptions options;
    public final Context context;

    private FirebaseAppInstance(Context context, String name, FirebaseOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static synchronized FirebaseAppInstance initialize(Context context, String name, FirebaseOptions options) {
        // A null name becomes the default name here, and the name and context are kept as given;
        // FirebaseApp trims the name and keeps the application context.
        String key = name == null ? "[DEFAULT]" : name;
        if (apps.containsKey(key)) {
            throw new IllegalStateException("FirebaseApp name " + key + " already exists!");
        }
        FirebaseAppInstance app = new FirebaseAppInstance(context, key, options);
        apps.put(key, app);
        return app;
    }

    public static synchronized FirebaseAppInstance forName(String name) {
        FirebaseAppInstance app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    /** Starts the app's eager components; the stand-in has none. */
    public void initialize() {
    }
}
