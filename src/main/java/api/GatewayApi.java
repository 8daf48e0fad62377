/*
 * Creates the PaymentClient once from the given Retrofit instance; get and q return that same
 * instance.
 */
package api;

import retrofit2.Retrofit;

/** The built gateway API: one PaymentClient, reached under each name the callers use. */
public final class GatewayApi {
    public final PaymentClient client;

    public GatewayApi(Retrofit retrofit) {
        this.client = retrofit.create(PaymentClient.class);
    }

    public PaymentClient get() {
        return client;
    }

    public PaymentClient q() {
        return client;
    }
}
