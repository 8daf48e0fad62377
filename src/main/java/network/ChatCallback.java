package network;

import N6.O_2;
import retrofit2.Response;

/**
 * Retrofit's Response under the names PaymentCallback reads (raw, body, errorBody); built with
 * (request, helper, callback, kind) it is the callback of the intent-UPI call instead.
 */
public class ChatCallback extends O_2 {
    public Object raw;
    public Object body;
    public Object errorBody;

    public ChatCallback(Response<?> response) {
        super(response);
        this.raw = this.p;
        this.body = this.q;
        this.errorBody = this.r;
    }

    public ChatCallback(Object request, Object helper, Object callback, int kind) {
        super(request, helper, callback, kind);
    }
}
