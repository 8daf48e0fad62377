package api;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public final class ApiKey {
}
