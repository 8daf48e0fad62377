package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementConfig {
    // The flag that lets the app receiver queue trigger work.
    public static final Object F0 = "measurement.sgtm.app_receiver_enabled";

    // Whether a flag is on for an app; none is here.
    public boolean C(String appId, Object flag) {
        return false;
    }
}
