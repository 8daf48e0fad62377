/*
 * A unique object compared by identity; it equals nothing but itself.
 */
package marker

/** Stands for null where a cell can't hold null. */
object NullMarker {
    @JvmField
    val NULL = Any()
}
