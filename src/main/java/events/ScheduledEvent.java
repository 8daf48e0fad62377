package events;

/** An event handed to FirebaseAppRegistry for later processing. */
public final class ScheduledEvent {
}
