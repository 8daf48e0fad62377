/*
 * Locale.US keeps the decimal point fixed, so %.1f of 1.5 gives 1.5 even where the device would
 * write 1,5.
 */
package app.format

import java.util.Locale

/** Header-check messages: formatting without the default locale, and which values stay hidden. */
object StringFormatter {
    @JvmStatic
    fun format(format: String, vararg args: Any): String = String.format(Locale.US, format, *args)

    /** Credentials and cookies are left out of messages. */
    @JvmStatic
    fun shouldHideValue(name: String): Boolean =
        listOf("Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie").any { it.equals(name, ignoreCase = true) }
}
