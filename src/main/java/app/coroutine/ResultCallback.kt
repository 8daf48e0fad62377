/*
 * complete always goes through Result.success, so implementations must read a failure from the
 * value itself, not from the Result.
 */
package app.coroutine

import kotlin.coroutines.Continuation

/** Where a started block's result goes: complete() takes the raw result, a failure marker included. */
interface ResultCallback : Continuation<Any?> {
    fun complete(result: Any?) = resumeWith(Result.success(result))
}
