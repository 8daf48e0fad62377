package functions

/** Kotlin's one-argument function type under the name the code uses. */
interface Transformer : (Any?) -> Any?
