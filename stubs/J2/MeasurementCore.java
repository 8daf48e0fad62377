package J2;

import java.io.IOException;
import java.util.Map;

/** Stand-in for Play services measurement internals (an outside program): the measurement core, only what the code calls. */
public class MeasurementCore {
    public AppConfigCache configCache;
    public MeasurementStore store;
    public MeasurementSerializer serializer;
    public MeasurementLogger logger = new MeasurementLogger();

    /** Checks that a component was set up. */
    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void Y() {
    }

    public void m(ConditionalUserProperty event, AppMetadata appInfo) {
    }

    public void I(ConditionalUserProperty event, AppMetadata appInfo) {
    }

    public void o(MeasurementEvent event, String appId) {
    }

    public void y(String appId, AppMetadata appInfo) {
    }

    public void r(UserProperty entry, AppMetadata appInfo) {
    }

    /** The result of an upload: logged, nothing is retried. */
    public void w(String appId, int status, IOException error, byte[] body, Map headers) {
        logger.debug.log(appId, "Upload finished with status " + status);
    }
}
