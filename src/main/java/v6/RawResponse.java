/*
 * The constructor hands the response to the superclass and wraps its request once, so request
 * never changes afterwards.
 */
package v6;

/** okhttp's raw Response and its request. */
public class RawResponse extends http.HttpResult {
    public final D3.d_2 request;

    public RawResponse(okhttp3.Response response) {
        super(response);
        this.request = new holder.ApiHolder(response.request());
    }
}
