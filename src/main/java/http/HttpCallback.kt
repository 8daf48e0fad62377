/*
 * Receives either the boxed response or the throwable of a gateway call.
 */
package http

/** Reply of a gateway call: its response, or the failure that stopped it. */
interface HttpCallback {
    fun onCallResult(call: HttpCall, response: ResponseBox)
    fun onFailure(call: HttpCall, throwable: Throwable)
}
