/*
 * Matching uses the value's toString upper-cased, so "warn" and an enum named WARN both rank 4,
 * and null ranks 0.
 */
package util

/** A log level's rank: VERBOSE 1 up to ERROR 5; unknown levels rank 0. */
object Util {
    @JvmStatic
    fun levelValue(level: Any?): Int = when (level?.toString()?.uppercase()) {
        "VERBOSE" -> 1
        "DEBUG" -> 2
        "INFO" -> 3
        "WARN" -> 4
        "ERROR" -> 5
        else -> 0
    }
}
