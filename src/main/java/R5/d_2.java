package R5;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's Continuation, as the last parameter of the flow interfaces' collect. Typed as a plain
 * Continuation there, Kotlin would read collect as a suspend function and its overrides would not
 * match.
 */
public interface d_2 extends Continuation<Object> {
}
