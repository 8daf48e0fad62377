/*
 * Creates one shared injector lazily, on the first instance() call.
 */
package i1;

/**
 * Process-wide injector: instance() gives the one instance, flutterLoader the asset-key lookup.
 */
public class FlutterInjector {
    private static FlutterInjector instance;
    public Object flutterLoader = new s5.FlutterLoader();

    /**
     * synchronized, so two threads racing on the first call still get a single instance.
     */
    public static synchronized FlutterInjector instance() {
        if (instance == null) {
            instance = new FlutterInjector();
        }
        return instance;
    }
}
