/*
 * Holds the connection to the remote measurement service and one worker thread; tasks such as
 * ServiceTask are passed to enqueue and read service, which is null while no connection exists.
 * Failures go to the system log under the tag "FA" at warning or error priority through logger,
 * and onServiceUsed marks that a call reached the service.
 */
package app.task;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement service client: runs its calls on one worker and logs what fails. */
public class AppMeasurementImpl {
    public RemoteMeasurementService service;
    public final MeasurementComponent component = new MeasurementComponent();
    public final Logger logger = new Logger();
    /**
     * A single thread, so queued tasks never run at the same time and each one sees the effects of
     * those submitted before it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public MeasurementComponent component() {
        return component;
    }

    public Logger logger() {
        return logger;
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo();
    }

    /** A call reached the service. */
    public void onServiceUsed() {
    }

    public static final class Logger {
        public final Level warning = new Level(Log.WARN);
        public final Level error = new Level(Log.ERROR);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithCause(Throwable cause, String message) {
            Log.println(priority, "FA", message + ": " + cause);
        }
    }
}
