/*
 * Returns whatever checkNotEmpty returns for the value, as a static call.
 */
package app.check

/** Argument checks. */
object Require {
    @JvmStatic
    fun notEmpty(value: String?): String = s2.Preconditions.checkNotEmpty(value)
}
