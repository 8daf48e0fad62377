package http;

/** A download's reply (Retrofit's Callback): the response, or the failure that stopped it. */
public interface Callback {
    void onFailure(PaymentCall call, Throwable error);

    void onResponse(PaymentCall call, ChatCallback response);
}
