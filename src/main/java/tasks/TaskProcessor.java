/*
 * Runs an entry's work on the calling thread and skips entries whose work is null.
 */
package tasks;

import holder.TaskEntry;

/** Runs queued task entries (TaskRunner's default kind). */
public class TaskProcessor {
    public static void handle(TaskProcessor processor, TaskEntry entry) {
        if (entry.work != null) {
            entry.work.run();
        }
    }
}
