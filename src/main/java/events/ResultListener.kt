/*
 * Redirects onError to failure, so implementers handle errors in one place.
 */
package events

import callback.ResultCallback

/** A result callback whose failures go to failure(). */
interface ResultListener : ResultCallback {
    fun failure(message: String?, error: Throwable?)

    override fun onError(message: String?, cause: Throwable?) = failure(message, cause)
}
