/*
 * Holds a media type already split into its text, its type and a flat array of parameter names and
 * values. charset scans that array in pairs, and the companion patterns match the type/subtype and
 * each parameter.
 */
package http

import java.nio.charset.Charset
import java.util.regex.Pattern

/** A parsed media type such as "text/plain; charset=utf-8": the whole value, its type and parameters. */
class MediaType(
    private val mediaType: String,
    @JvmField val type: String,
    private val parameterNamesAndValues: Array<String>
) {
    /** The charset parameter, or defaultValue when there is none or it is unknown. */
    fun charset(defaultValue: Charset?): Charset? {
        // Names sit at even indices with their values right after, so ["charset", "utf-8"] yields
        // UTF-8 at i = 0; the name test ignores case.
        for (i in parameterNamesAndValues.indices step 2) {
            if (parameterNamesAndValues[i].equals("charset", ignoreCase = true)) {
                return try {
                    Charset.forName(parameterNamesAndValues[i + 1])
                } catch (e: IllegalArgumentException) {
                    defaultValue
                }
            }
        }
        return defaultValue
    }

    override fun toString() = mediaType

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        @JvmField
        val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")

        /**
         * Group 1 is the name, group 2 a bare value and group 3 a quoted value without its quotes.
         * The name=value part is optional, so a lone ";" also matches.
         */
        @JvmField
        val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
