/*
 * Captures a Retrofit response as its success flag, true for 2xx codes, and its body wrapped as a
 * BodyStream.
 */
package http;

import okhttp3.ResponseBody;
import transport.BodyStream;
import transport.ResponseStatus;

/** A download's response (Retrofit's Response): its status and its body as a stream. */
public final class DownloadResponse {
    public final Object status;
    public final Object body;

    public DownloadResponse(retrofit2.Response<ResponseBody> response) {
        this.status = new ResponseStatus(response.isSuccessful());
        // Retrofit's body() is null for unsuccessful responses, so body is null in that case too.
        this.body = response.body() != null ? new BodyStream(response.body()) : null;
    }
}
