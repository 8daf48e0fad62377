/*
 * Abstract, so subclasses must supply completeOnce as well as Continuation's context and
 * resumeWith.
 */
package scope

import kotlin.coroutines.Continuation

/** A coroutine of a scope: completeOnce records its result and returns the state it reached. */
abstract class ScopedCoroutine : Continuation<Any?> {
    abstract fun completeOnce(state: Any?): Any?
}
