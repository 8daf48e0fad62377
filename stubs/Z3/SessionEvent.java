package Z3;

/** Stand-in for Firebase sessions internals (an outside program): a session event, sent as it is. */
public final class SessionEvent {
}
