package http;

/** A request's URL; prints as the URL text. */
public class RequestUrl {
    public final String j;

    public RequestUrl(String url) {
        this.j = url;
    }

    @Override
    public String toString() {
        return j;
    }
}
