/*
 * Both methods lock the map object, so a put and a snapshot never interleave, and snapshot returns
 * a copy that callers can read without the lock.
 */
package app.keys

/** Custom keys of a session, each key and value cut to maxLength characters. */
class KeyValueMap(private val maxLength: Int) {
    private val values = HashMap<String, String?>()

    /** True when the stored value changed. */
    @Synchronized
    fun put(key: String?, value: String?): Boolean {
        // For example, with maxLength 3, the key " abcd" trims to "abcd" and is cut to "abc"; a
        // null key stores nothing and returns false.
        val k = key?.trim()?.take(maxLength) ?: return false
        val v = value?.trim()?.take(maxLength)
        // Storing the same value again, null included, reports no change.
        if (values.containsKey(k) && values[k] == v) return false
        values[k] = v
        return true
    }

    @Synchronized
    fun snapshot(): Map<String, String?> = HashMap(values)
}
