package transportstore;

import transporttask.ScheduledEventTask;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public class EventExecutor {
    public synchronized void runCritical(ScheduledEventTask task) {
        task.run();
    }
}
