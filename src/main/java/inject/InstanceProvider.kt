/*
 * get returns non-null Any, so Kotlin callers need no null check.
 */
package inject

/** Supplies an instance on demand. */
interface InstanceProvider {
    fun get(): Any
}
