package messaging;

import android.util.Log;

/** Stand-in for the Flutter engine's plugin registrar (an outside program): only its error report. */
public final class ProxyApiRegistrar {
    public static void reportError(Throwable error) {
        Log.e("PigeonProxyApiRegistrar", error.getClass().getSimpleName() + ", Message: " + error.getMessage(), error);
    }
}
