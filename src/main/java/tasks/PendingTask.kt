/*
 * Completes at most once and lets any number of waiters block until the result is there.
 */
package tasks

import java.util.concurrent.CountDownLatch

/** A result that arrives later: set once, awaited by whoever needs it. */
class PendingTask {
    private val done = CountDownLatch(1)
    @Volatile
    var result: Any? = null
        private set

    fun setResult(value: Any?) {
        // A zero count means a result was already set, so later values are ignored.
        if (done.count == 0L) return
        result = value
        done.countDown()
    }

    fun await(): Any? {
        // Blocks until the first setResult. The latch makes the value written before countDown
        // visible here.
        done.await()
        return result
    }
}
