package http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** An OkHttp client built from a NetworkHandler's settings. */
public final class NetClient {
    public final OkHttpClient client;

    public NetClient(NetworkHandler handler) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(NetworkHandler.TIMEOUT, handler.connectUnit)
                .readTimeout(NetworkHandler.TIMEOUT, handler.readUnit)
                .writeTimeout(NetworkHandler.TIMEOUT, handler.writeUnit);
        for (Interceptor interceptor : handler.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (handler.sslSocketFactory != null && handler.x509TrustManager != null) {
            builder.sslSocketFactory(handler.sslSocketFactory, handler.x509TrustManager);
        }
        this.client = builder.build();
    }
}
