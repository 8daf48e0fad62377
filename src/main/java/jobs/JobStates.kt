/*
 * Holds a shared marker object and the wrapper type for stored states.
 */
package jobs

/** Job state markers: WAITING_CHILDREN while children still run; unboxState unwraps a stored state. */
object JobStates {
    @JvmField
    val WAITING_CHILDREN = Any()

    /**
     * Unwraps an Incomplete to its inner state and returns anything else unchanged: Incomplete(5)
     * gives 5, and 7 gives 7.
     */
    @JvmStatic
    fun unboxState(state: Any?): Any? = (state as? Incomplete)?.state ?: state

    /** A state stored wrapped because it looks like an incomplete one. */
    class Incomplete(@JvmField val state: Any?)
}
