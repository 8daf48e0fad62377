/*
 * Logs one debug line, under tag OkHttp, as a request goes down the chain and another when its
 * response comes back.
 */
package interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** OkHttp interceptor that logs each request and its response code; kind only tells the clients apart. */
public final class LoggingInterceptor implements Interceptor {
    public final int kind;

    public LoggingInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("OkHttp", "--> " + request.method() + " " + request.url());
        // proceed hands the request on and blocks for the response. An IOException from it
        // propagates, and then the second line is not logged.
        Response response = chain.proceed(request);
        Log.d("OkHttp", "<-- " + response.code() + " " + request.url());
        return response;
    }
}
