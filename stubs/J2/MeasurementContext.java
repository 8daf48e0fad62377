package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementContext {
    public final MeasurementConfig config = new MeasurementConfig();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementWorker worker = new MeasurementWorker();
    public final ParamValidator validator = new ParamValidator();
    public final LogFormatter formatter = new LogFormatter("");

    // Checks that a component was created.
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(Object component) {
        checkCreated(component);
    }
}
