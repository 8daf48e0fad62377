package Z0;

/** The result a WorkManager worker returns. */
public class WorkerResult {
}
