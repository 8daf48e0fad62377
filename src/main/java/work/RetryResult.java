/*
 * Marker result with no state; only its toString, "Retry", tells it apart.
 */
package work;

/** The worker result that asks for a retry (WorkManager ListenableWorker.Result.retry() role). */
public final class RetryResult {
    @Override
    public String toString() {
        return "Retry";
    }
}
