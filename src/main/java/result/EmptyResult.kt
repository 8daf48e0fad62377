package result

/** Kotlin's Unit under the name the code uses: the one value a function with no result returns. */
object EmptyResult {
    val value: EmptyResult get() = this
}
