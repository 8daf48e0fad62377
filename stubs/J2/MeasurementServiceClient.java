package J2;

import com.google.android.gms.internal.measurement.X_2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementServiceClient {
    public MeasurementServiceApi d;
    public final Config config = new Config();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final Identity identity = new Identity();
    public final Replies replies = new Replies();

    public Config getConfig() {
        return config;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public Identity getIdentity() {
        return identity;
    }

    public Replies getReplies() {
        return replies;
    }

    /** The service was used; nothing to reschedule in the stand-in. */
    public void J() {
    }

    public static class Config {
        public final Consent consent = new Consent();
        public final Identity h = new Identity();

        public Consent getConsent() {
            return consent;
        }
    }

    public static class Consent {
        public boolean isGranted(ConsentType type) {
            return false;
        }
    }

    public static class Identity {
        public String appInstanceId;

        public void J(String id) {
            appInstanceId = id;
        }

        public void h(String id) {
            appInstanceId = id;
        }
    }

    public static class Replies {
        public void U(String value, X_2 receiver) {
            receiver.value = value;
        }
    }
}
