/*
 * Collects Retrofit settings in a single builder. build then applies the HTTP client if one was
 * set and wraps the resulting Retrofit in a GatewayApi.
 */
package rest;

import api.GatewayApi;
import http.NetClient;
import network.PaymentCall;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit.Builder's role: base URL, JSON converter and HTTP client, then build() gives the API holder. */
public final class ApiClientBuilder {
    public final int kind;
    public NetClient client;
    // PaymentClient's methods return PaymentCall, so every build adds its call adapter.
    private final Retrofit.Builder builder = new Retrofit.Builder().addCallAdapterFactory(new PaymentCall.Factory());

    public ApiClientBuilder(int kind) {
        this.kind = kind;
    }

    public void addConverterFactory(Converter.Factory factory) {
        builder.addConverterFactory(factory);
    }

    public void baseUrl(String url) {
        // Retrofit's baseUrl throws on a malformed URL, and build throws if no base URL was ever
        // set.
        builder.baseUrl(url);
    }

    public GatewayApi build() {
        // Without a client, Retrofit uses its own default OkHttp client.
        if (client != null) {
            builder.client(client.client);
        }
        // Every build reuses the same builder, so settings from earlier calls stay in effect.
        return new GatewayApi(builder.build());
    }
}
