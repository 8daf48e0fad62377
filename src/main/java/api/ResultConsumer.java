/*
 * Callers hand over one value per call to accept, and nothing is returned.
 */
package api;

/** Takes a non-null result (TaskRunner kind 18). */
public interface ResultConsumer {
    void accept(Object value);
}
