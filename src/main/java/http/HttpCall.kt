/*
 * Lets a callback read back the body of the request a call sent.
 */
package http

/** A gateway call as its callbacks see it: the request it sent, with its body. */
interface HttpCall {
    fun request(): Sent

    class Sent(@JvmField val body: Any?)
}
