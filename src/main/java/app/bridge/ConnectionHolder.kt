/*
 * Holds one HTTP connection and writes form fields to a stream as an
 * application/x-www-form-urlencoded body.
 */
package app.bridge

import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URLEncoder

/** An open HTTP connection of the chat's file transfer. */
class ConnectionHolder {
    lateinit var connection: HttpURLConnection

    companion object {
        /** Writes the form parameters as name=value pairs joined by '&', URL-encoded. */
        @JvmStatic
        fun writeParams(params: HashMap<*, *>, out: DataOutputStream) {
            // An empty map writes nothing and does not flush.
            if (params.isEmpty()) return
            val text = params.entries.joinToString("&") {
                // A null value is written as an empty value, so {a=null} becomes "a=".
                URLEncoder.encode(it.key.toString(), "UTF-8") + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
            }
            // toByteArray uses UTF-8, which matches the encoding of the escapes.
            out.write(text.toByteArray())
            out.flush()
        }
    }
}
