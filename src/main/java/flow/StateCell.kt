/*
 * Stores one value that threads replace by compare-and-set through a shared field updater.
 */
package flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A cell updated without locks; null is stored as marker.NullMarker.NULL. */
class StateCell(initial: Any?) {
    @Volatile
    @JvmField
    var state: Any? = initial

    fun compareAndSet(expected: Any?, update: Any?): Boolean = STATE.compareAndSet(this, expected, update)

    companion object {
        // newUpdater needs a volatile field literally named state, which @Volatile and @JvmField
        // provide. compareAndSet compares values by reference, not by equals.
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<StateCell, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateCell::class.java, Any::class.java, "state")
    }
}
