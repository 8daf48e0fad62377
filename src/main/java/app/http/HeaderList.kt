/*
 * get scans the even name slots from the end and ignores case, so a repeated header yields its
 * last value: for [A, 1, a, 2], get("A") gives 2.
 */
package app.http

/** HTTP headers as alternating names and values. */
class HeaderList(@JvmField val namesAndValues: Array<String>) {
    fun get(name: String): String? {
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (namesAndValues[i].equals(name, ignoreCase = true)) return namesAndValues[i + 1]
        }
        return null
    }
}
