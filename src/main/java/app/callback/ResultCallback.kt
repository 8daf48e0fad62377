/*
 * Routes the error paths of both parent interfaces into showError, and the dispatcher's q into
 * onSuccess. An implementer therefore writes only onSuccess and showError.
 */
package app.callback

import callback.ResponseCallback

/**
 * Result of a checkout call: onSuccess with the response, showError with a message and the cause.
 * The payment calls report failures through onError, and the dispatcher through q and e.
 */
interface ResultCallback : ResponseCallback, L4.CardPaymentCallback {
    fun showError(message: String?, error: Throwable?)

    override fun onError(message: String?, cause: Throwable?) = showError(message, cause)

    override fun q(value: Any?) = onSuccess(value)

    override fun e(message: String?, error: Throwable?) = showError(message, error)
}
