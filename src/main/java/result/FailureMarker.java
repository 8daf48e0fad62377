/*
 * Serializable, so a failed result can be stored or sent just like a success value.
 */
package result;

import java.io.Serializable;

/** The failed outcome of a result (Kotlin's Result.Failure): it carries the exception. */
public final class FailureMarker implements Serializable {
    public final Throwable exception;

    public FailureMarker(Throwable exception) {
        this.exception = exception;
    }
}
