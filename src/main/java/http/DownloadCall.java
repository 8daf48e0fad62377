/*
 * Wraps a Retrofit call so callbacks receive it as a single type.
 */
package http;

/** A download call (Retrofit's Call) as its callback sees it. */
public final class DownloadCall {
    public final retrofit2.Call<?> call;

    public DownloadCall(retrofit2.Call<?> call) {
        this.call = call;
    }
}
