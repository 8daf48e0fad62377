/*
 * Both kinds of event go into one list in arrival order, with nothing ever removed, so readers
 * tell them apart with instanceof.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.List;

import events.ScheduledEvent;

/** Keeps the events handed to it by TaskRunner kinds 0 and 11 (Firebase event bus role). */
public final class FirebaseAppRegistry {
    public final List<Object> processed = new ArrayList<>();

    public void processEvent(QueuedEvent event) {
        processed.add(event);
    }

    public void processScheduled(ScheduledEvent event) {
        processed.add(event);
    }
}
