package errors;

/** Kotlin's NotImplementedError (final in the library), thrown by TODO(). */
public final class UnhandledError extends Error {
    public UnhandledError() {
        super("An operation is not implemented.");
    }
}
