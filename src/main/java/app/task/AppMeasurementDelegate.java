/*
 * Keeps every event passed to logEvent in the logged list, in call order; clock returns the
 * delegate itself and eventFactory its single EventFactory.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

/** The measurement delegate that logs events with its clock. */
public class AppMeasurementDelegate {
    public final EventFactory factory = new EventFactory();
    public final List<EventParcel> logged = new ArrayList<>();

    public EventFactory eventFactory() {
        return factory;
    }

    public Object clock() {
        return this;
    }

    public void logEvent(EventParcel event, String appId) {
        logged.add(event);
    }
}
