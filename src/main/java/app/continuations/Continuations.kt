/*
 * Turns an ExecutionUnit into an unstarted coroutine and hands back its continuation for the
 * caller to resume.
 */
package app.continuations

import app.coroutine.ResultCallback
import app.functions.ExecutionUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.intrinsics.intercepted

/** Creating a block's coroutine, and dispatching it through its context's interceptor. */
object Continuations {
    /**
     * Nothing runs until the returned continuation is resumed, and the block's result or failure
     * then goes to completion.
     */
    @JvmStatic
    fun create(block: ExecutionUnit, receiver: Any?, completion: ResultCallback): Continuation<Unit> =
        suspend { block.run(receiver) }.createCoroutine(completion)

    @JvmStatic
    fun intercepted(continuation: Continuation<Unit>): Continuation<Unit> = continuation.intercepted()
}
