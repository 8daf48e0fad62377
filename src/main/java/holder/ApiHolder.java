/*
 * Passes the request's URL text to the parent as a RequestUrl, then copies the inherited c into
 * url, value and content, so all three hold the same object.
 */
package holder;

/** An okhttp request, its URL readable as c, url, value and content. */
public class ApiHolder extends D3.d_2 {
    public final Object url;
    public final Object value;
    public final Object content;

    public ApiHolder(okhttp3.Request request) {
        super(new http.RequestUrl(request.url().toString()));
        this.url = c;
        this.value = c;
        this.content = c;
    }
}
