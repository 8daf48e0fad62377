package app.coroutine;

/** An event waiting in FirebaseAppRegistry's queue. */
public final class QueuedEvent {
}
