/*
 * Handles the outcome of an asynchronous encryption request and reports it to an EncryptListener.
 * A failed call logs the request URL and the cause, then forwards the throwable to onError. A
 * response with a body passes that body to onSuccess. A response without a body logs the request
 * URL and the sent EncryptModel as JSON, parses the error body into a CreditCardResponse, and
 * forwards its message to onError.
 */
package app.payment;

import N6.O_2;
import N6.Call;
import N6.Callback;

import android.util.Log;

import com.google.gson.Gson;
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse;
import com.sabpaisa.gateway.android.sdk.models.EncryptModel;
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse;

import app.payment.listener.EncryptListener;
import kotlin.jvm.internal.Intrinsics;
import body.ResponseContent;
import http.RequestUrl;
import v6.RawResponse;

public final class EncryptCallback implements Callback {
    // Both variants behave the same way.
    public final int variant;
    public final EncryptListener this$0;
    /**
     * Used here only to log the sent request as JSON when the server returns no body.
     */
    public final EncryptModel encryptModel;

    public EncryptCallback(EncryptModel encryptModel, EncryptListener listener, int variant) {
        this.variant = variant;
        this.encryptModel = encryptModel;
        this.this$0 = listener;
    }

    @Override public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Log.e("SABPAISA API CALL...", "Failure Response : " + call.rawRequest().url());
        Log.e("SABPAISA API CALL...", "request Object: " + t.getMessage());
        this.this$0.onError(String.valueOf(t.getMessage()), t);
    }

    @Override public void onResponse(Call call, O_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        EncryptModelResponse body = (EncryptModelResponse)response.body;
        if (body != null) {
            this.this$0.onSuccess(body);
        }
        // Exactly one listener method runs per response: onSuccess when the body exists, otherwise
        // this branch, which ends in onError.
        if (response.body == null) {
            String toJson = new Gson().toJson(this.encryptModel);
            Log.e("SABPAISA API Error URL", ((RequestUrl) ((RawResponse) response.raw).request.c).j);
            Log.e("SABPAISA API Body", "Response: " + toJson);
            ResponseContent errorBody = (ResponseContent) response.errorBody;
            Log.e("SABPAISA Err Res", String.valueOf(errorBody == null ? null : errorBody.body.contentLength()));
            try {
                Gson gson = new Gson();
                String errorJson = errorBody != null ? errorBody.body.string() : null;
                // A missing error body makes this check throw, and the catch below turns that into
                // the generic message.
                Intrinsics.checkNotNull(errorJson);
                CreditCardResponse creditCardResponse = gson.fromJson(errorJson, CreditCardResponse.class);
                Intrinsics.checkNotNullExpressionValue(creditCardResponse, "Gson().fromJson(\n       \u2026                        )");
                this.this$0.onError(creditCardResponse.getErrorMessage(), null);
            } catch (Exception e) {
                // Also reached when the error JSON is malformed or parses to null.
                this.this$0.onError("Something Went Wrong. Please Try Again.", null);
            }
        }
    }
}
