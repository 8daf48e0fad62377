/*
 * Each call creates a new EventParcel from the name, params, origin and timestamp.
 */
package app.task;

import android.os.Bundle;

/** Builds events to log. */
public class EventFactory {
    public EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean fromApp) {
        return new EventParcel(name, params, origin, timestamp);
    }
}
