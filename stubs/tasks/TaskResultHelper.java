package tasks;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public final class TaskResultHelper {
    private TaskResultHelper() {
    }

    /** Blocks until the task completes; its failure is rethrown as ExecutionException. */
    public static Object await(CompletableFuture<?> task) throws ExecutionException, InterruptedException {
        return task.get();
    }
}
