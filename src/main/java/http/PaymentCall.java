package http;

/** A download call (Retrofit's Call) as its callback sees it. */
public final class PaymentCall {
    public final retrofit2.Call<?> call;

    public PaymentCall(retrofit2.Call<?> call) {
        this.call = call;
    }
}
