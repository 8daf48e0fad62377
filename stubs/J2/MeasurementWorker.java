package J2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementWorker {
    private Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> worker = new Thread(r, "Measurement Worker"));

    // Checks that the caller runs on the worker thread.
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
