/*
 * Holds a target scheduler and a thread-safe queue of pending Runnables.
 */
package internal;

import java.util.concurrent.ConcurrentLinkedQueue;

import scheduling.TaskScheduler;

/** Runs its queued tasks on another scheduler (kotlinx LimitedDispatcher role). */
public class BoundedDispatcher {
    public final TaskScheduler scheduler;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public BoundedDispatcher(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Removes and returns the head task, or null when empty; ConcurrentLinkedQueue lets producers
     * and the consumer use different threads.
     */
    public Runnable nextTask() {
        return queue.poll();
    }
}
