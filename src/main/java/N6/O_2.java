/*
 * The class has two construction paths. The Response constructor copies a Retrofit response and
 * sets kind to -1. The four-argument constructor keeps its values and kind so the object can act
 * as an encryption listener.
 */
package N6;

import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse;

import java.util.HashMap;

import app.payment.listener.EncryptListener;
import callback.ResultCallback;
import retrofit2.Response;

/**
 * Retrofit's Response: the raw response (a v6.RawResponse), the body, and the error body (a
 * body.ResponseContent). Built with (value, value, value, kind) it is a payment step's callback instead, whose
 * kind picks what its success and error do: 5 gets the encrypted payment request of
 * RedirectingActivity (first: the request map, second: the activity) and hands the map, with
 * "encryptedData", to the activity to send on.
 */
public class O_2 implements EncryptListener {
    public Object raw;
    public Object body;
    public Object errorBody;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public O_2(Response<?> response) {
        this.kind = -1;
        this.first = null;
        this.second = null;
        this.third = null;
        this.raw = new v6.RawResponse(response.raw());
        this.body = response.body();
        // The error body is wrapped only when Retrofit supplies one; otherwise it stays null.
        this.errorBody = response.errorBody() != null ? new body.ResponseContent(response.errorBody()) : null;
    }

    /**
     * This path leaves raw, body and errorBody null.
     */
    public O_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onSuccess(Object result) {
        // Only kind 5 reacts. With any other kind, including the -1 of a wrapped response, success
        // and error do nothing.
        if (kind == 5) {
            HashMap params = (HashMap) first;
            // put changes the caller's map itself, and an existing encryptedData entry is
            // replaced.
            params.put("encryptedData", ((EncryptModelResponse) result).getValue());
            ((ResultCallback) second).onSuccess(params);
        }
    }

    @Override
    public void onError(String message, Throwable cause) {
        if (kind == 5) {
            ((ResultCallback) second).onError(message, cause);
        }
    }
}
