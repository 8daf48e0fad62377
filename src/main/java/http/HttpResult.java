/*
 * Copies only the status code out of the okhttp response, at construction.
 */
package http;

/** okhttp's raw Response as PaymentCallback reads it: the status code. */
public class HttpResult {
    public final int code;

    public HttpResult(okhttp3.Response response) {
        this.code = response.code();
    }
}
