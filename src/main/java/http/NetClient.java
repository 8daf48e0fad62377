/*
 * Turns the settings gathered on an HttpClientBuilder into one OkHttpClient. Connect, read and
 * write all use the same TIMEOUT amount, each with its own unit from the builder. The builder's
 * interceptors are added, then a custom TLS setup when the builder holds one.
 */
package http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** An OkHttp client built from an HttpClientBuilder's settings. */
public final class NetClient {
    public final OkHttpClient client;

    public NetClient(HttpClientBuilder clientBuilder) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(HttpClientBuilder.TIMEOUT, clientBuilder.connectUnit)
                .readTimeout(HttpClientBuilder.TIMEOUT, clientBuilder.readUnit)
                .writeTimeout(HttpClientBuilder.TIMEOUT, clientBuilder.writeUnit);
        // OkHttp runs application interceptors in the order they were added, so list order on the
        // builder is call order.
        for (Interceptor interceptor : clientBuilder.interceptors) {
            builder.addInterceptor(interceptor);
        }
        // OkHttp's sslSocketFactory needs the factory and its trust manager together, so if either
        // is null the platform's default TLS setup stays.
        if (clientBuilder.sslSocketFactory != null && clientBuilder.x509TrustManager != null) {
            builder.sslSocketFactory(clientBuilder.sslSocketFactory, clientBuilder.x509TrustManager);
        }
        this.client = builder.build();
    }
}
