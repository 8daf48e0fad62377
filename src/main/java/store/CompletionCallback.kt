/*
 * A completion handler that completes the future from the job when the job ends.
 */
package store

import futures.FutureCompleter
import jobs.DeferredJob

/** Completes the completer with the job's value, or its failure, when the job ends (kind 2). */
class CompletionCallback(val completer: FutureCompleter, val kind: Int, val job: DeferredJob) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A non-null cause fails the completer, and a null cause sets it to the job's completed
        // value.
        if (cause != null) completer.setException(cause) else completer.set(job.getCompleted())
    }
}
