/*
 * Handlers get the failure cause or null; getCompleted returns the value once done.
 */
package jobs

/** A job that completes with a value; handlers learn of its completion. */
interface DeferredJob {
    fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): Any?

    fun getCompleted(): Any?
}
