/*
 * Receives either the failure or the response of a download call.
 */
package http;

/** A download's reply (Retrofit's Callback): the response, or the failure that stopped it. */
public interface Callback {
    void onFailure(DownloadCall call, Throwable error);

    void onResponse(DownloadCall call, DownloadResponse response);
}
