/*
 * Adds nothing; it is built exactly as ApiHolder is, from the request.
 */
package holder;

/** The request of a call, as getResponse() names it. */
public class CallRequest extends ApiHolder {
    public CallRequest(okhttp3.Request request) {
        super(request);
    }
}
