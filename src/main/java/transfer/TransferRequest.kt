/*
 * Mutable holder for one outgoing request, created with a context and a kind and then filled field
 * by field. method defaults to GET, and headers and params start empty rather than null.
 */
package transfer

import android.content.Context
import app.bridge.ConnectionHolder
import net.HttpResult

/** One request of the chat's file transfer: where, how and what to send. */
class TransferRequest(@JvmField val context: Context, @JvmField val kind: Int) {
    @JvmField
    var url: Any? = null
    @JvmField
    var method: Any? = "GET"
    @JvmField
    var headers: HashMap<String, String?> = HashMap()
    @JvmField
    var body: Any? = null
    @JvmField
    var params: HashMap<String, String?> = HashMap()

    companion object {
        /** The reply's status and text; an error status reads the error stream. */
        @JvmStatic
        fun readResponse(holder: ConnectionHolder): HttpResult {
            val connection = holder.connection
            val status = connection.responseCode
            // A status of 400 or above reads the error stream, so a 404 reply still yields its
            // body text; lower statuses read the normal input stream.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            // A null stream gives null content, and use closes the reader, and with it the stream,
            // once all text is read.
            val content = stream?.bufferedReader()?.use { it.readText() }
            return HttpResult(status, content)
        }
    }
}
