/*
 * Which constructor is used decides the role. One wraps a Retrofit Response for the O_2 base. The
 * other stores the request, helper and callback in the base, and then onSuccess and onError read
 * its first and third fields.
 */
package network;

import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel;

import N6.O_2;
import N6.Call;
import N6.Callback;
import app.common.AppUtils;
import callback.ResultCallback;
import retrofit2.Response;

/**
 * Retrofit's Response, as PaymentCallback reads it (raw, body, errorBody). Built with
 * (request, helper, callback, 17) it is the callback of the UPI payment request instead: once the
 * payment is registered, the intent-UPI request (first) gets the UPI apps' links, which go to the
 * callback (third); a failure hands it null.
 */
public class ChatCallback extends O_2 {
    public ChatCallback(Response<?> response) {
        super(response);
    }

    public ChatCallback(Object request, Object helper, Object callback, int kind) {
        super(request, helper, callback, kind);
    }

    @Override
    public void onSuccess(Object result) {
        final ResultCallback callback = (ResultCallback) third;
        // The second request starts only after the first succeeded. Its own failure also reaches
        // the callback as onSuccess(null), like onError, so callers read null as no links.
        AppUtils.getStageClient().get().requestIntentUpi((IntentUpiRequestModel) first, "").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, O_2 response) {
                // response.body is passed on as is, in whatever type the base stores.
                callback.onSuccess(response.body);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * message and cause are dropped; only the null result reaches the callback.
     */
    @Override
    public void onError(String message, Throwable cause) {
        ((ResultCallback) third).onSuccess(null);
    }
}
