package io.flutter.plugins.firebase.core;

import M2.TaskCompletionSource;
import firebase.FirebaseAppInstance;

/** Stand-in for the Flutter engine and its FlutterFire plugin (outside programs): only what the code calls. */
public final class FlutterFirebasePluginRegistry {
    private FlutterFirebasePluginRegistry() {
    }

    /** Completes with the constants the registered plugins report for the app; none are registered here. */
    public static void b(FirebaseAppInstance app, TaskCompletionSource source) {
        // The app is ignored and the source completes at once on the calling thread; the
        // FlutterFire registry builds its map on its cached thread pool.
        source.setResult(new java.util.HashMap<String, Object>());
    }
}
