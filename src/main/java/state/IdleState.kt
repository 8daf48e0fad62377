/*
 * One shared instance at level 0. The private constructor prevents any other instances.
 */
package state

/** Nothing started yet. */
class IdleState private constructor() : ScreenState(0) {
    companion object {
        @JvmField
        val instance = IdleState()
    }
}
