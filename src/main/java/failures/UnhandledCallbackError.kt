package failures

/** A callback was given an outcome it has no way to handle. */
class UnhandledCallbackError : RuntimeException("An operation is not implemented.")
