/*
 * Resumes a continuation of any element type with the given value; the unchecked cast leaves any
 * type mismatch to surface in the resumed code.
 */
package app.resume

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Starts or continues a coroutine with a value. */
object CoroutineResumer {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun resume(continuation: Continuation<*>, value: Any?, onCancellation: Any?) {
        (continuation as Continuation<Any?>).resume(value)
    }
}
