/*
 * With the default single-thread executor, tasks run in submission order; a supplied executor
 * brings its own ordering.
 */
package app.work

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs tasks one after the other off the caller's thread. */
class TaskQueue(private val executor: Executor = Executors.newSingleThreadExecutor()) {
    fun submit(task: Runnable) = executor.execute(task)
}
