/*
 * Immutable flag fixed at construction; isSuccessful returns whatever the caller decided, and no
 * status code is kept.
 */
package transport;

/** Whether a response's status code was a success (2xx). */
public final class ResponseStatus {
    private final boolean successful;

    public ResponseStatus(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
