/*
 * Two outcomes per call: a Throwable on failure, a ChatCallback-wrapped response on success.
 */
package network;

/** Retrofit's Callback as PaymentCallback implements it. */
public interface ApiCallback {
    void onFailure(PaymentCall call, Throwable t);

    void onResponse(PaymentCall call, ChatCallback response);
}
