/*
 * Pairs a nullable app id with a logger keyed by a tag.
 */
package measurement

import android.util.Log

/** The app id a measurement setup waits for, with its logger. */
class MeasurementService(@JvmField val appId: String?, @JvmField val logger: Logger) {
    class Logger(private val tag: String) {
        /**
         * Defers to Log.isLoggable for this tag, so the device's log-level setting decides.
         */
        fun isLoggable(level: Int): Boolean = Log.isLoggable(tag, level)
    }

    companion object {
        @JvmStatic
        fun checkReady(logger: Logger?) {
            // Throws IllegalStateException with this message when logger is null.
            checkNotNull(logger) { "Component not created" }
        }
    }
}
