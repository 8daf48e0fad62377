package J2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class EventRecorder {
    public MeasurementCore core;

    /** Logs the event on the measurement core. */
    public void B(MeasurementEvent event, AppMetadata appInfo) {
        core.o(event, appInfo.o);
    }
}
