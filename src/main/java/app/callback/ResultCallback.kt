package app.callback

import callback.ResponseCallback

/**
 * Result of a checkout call: onSuccess with the response, showError with a message and the cause.
 * The payment calls report failures through onError, which lands here.
 */
interface ResultCallback : ResponseCallback {
    fun showError(message: String?, error: Throwable?)

    override fun onError(message: String?, cause: Throwable?) = showError(message, cause)
}
