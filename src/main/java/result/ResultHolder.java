/*
 * Holds one result object. A FailureMarker there means failure, and anything else, null included,
 * means success.
 */
package result;

/** A success value or a FailureMarker (Kotlin's Result). */
public final class ResultHolder {
    public Object result;

    /** The exception of a failure, or null for a success value. */
    public static Throwable extractException(Object result) {
        return result instanceof FailureMarker ? ((FailureMarker) result).exception : null;
    }
}
