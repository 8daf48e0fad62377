/*
 * toString returns j, or "null" when j is null.
 */
package http

/** A request's URL as the checkout logs it: j is the URL text. */
open class HttpResponse(@JvmField val j: String?) {
    override fun toString(): String = j.toString()
}
