/*
 * Fields are final, but params keeps the caller's Bundle as given, so later changes to that Bundle
 * still show in the event.
 */
package app.task;

import android.os.Bundle;

/** A logged event. */
public class EventParcel {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
