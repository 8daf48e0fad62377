/*
 * One SuppressionHelper, made on first access and shared by every caller.
 */
package app.throwable

/** The platform's way of adding a suppressed exception. */
object ThrowableHelper {
    @JvmField
    val strategy = SuppressionHelper()
}
