// Stand-in for the FlutterFire firebase_crashlytics plugin's error type (a Flutter plugin, not
// served as a Maven package): an error reported from Dart.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {
    public FlutterError(String message) {
        super(message);
    }
}
