/*
 * formatRequestLog passes all its arguments to LogMessages.build unchanged, and describe looks up
 * a package name by number.
 */
package app.error

import format.LogMessages

/** The API call log line, and the UPI app a link type opens: 3 BHIM, 4 Google Pay, 5 Paytm, 6 PhonePe. */
object ErrorWrapper {
    @JvmStatic
    fun formatRequestLog(builder: StringBuilder, url: Any?, tag: String, prefix: String, json: String): String =
        LogMessages.build(builder, url, tag, prefix, json)

    @JvmStatic
    fun describe(upiType: Int): String? = when (upiType) {
        // A number outside 3 to 6, such as 0 or 7, falls to else and gives null.
        3 -> "in.org.npci.upiapp"
        4 -> "com.google.android.apps.nbu.paisa.user"
        5 -> "net.one97.paytm"
        6 -> "com.phonepe.app"
        else -> null
    }
}
