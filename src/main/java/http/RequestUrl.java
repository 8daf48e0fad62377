/*
 * Wraps a URL string as an HttpResponse by passing the text to the superclass constructor.
 */
package http;

/** A request's URL; prints as the URL text (j). */
public class RequestUrl extends HttpResponse {
    public RequestUrl(String url) {
        super(url);
    }
}
