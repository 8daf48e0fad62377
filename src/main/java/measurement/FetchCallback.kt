/*
 * Failure callback; every parameter except status may be null.
 */
package measurement

import java.io.IOException

/** Told when a config fetch fails. */
interface FetchCallback {
    fun onRequestFailed(name: String?, status: Int, cause: IOException?, body: ByteArray?, headers: Map<*, *>?)
}
