/*
 * Turns a call's outcome into one of the callback's two methods, so each response or failure
 * reaches either onSuccess or onError.
 */
package dispatch;

import N6.O_2;
import N6.Call;
import N6.Callback;
import callback.ResponseCallback;

/**
 * Retrofit callback of the event call (kind 15): the body goes to the callback's onSuccess, an
 * empty body or a failure to its onError.
 */
public final class ActionCallback implements Callback {
    public final int kind;
    public final ResponseCallback callback;

    public ActionCallback(int kind, ResponseCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, O_2 response) {
        if (response.body != null) {
            callback.onSuccess(response.body);
        } else {
            // A response without a body counts as an error, with a fixed message and no cause.
            callback.onError("Something Went Wrong. Please Try Again.", null);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // String.valueOf keeps the message non-null, so a throwable without a message is reported
        // as "null".
        callback.onError(String.valueOf(t.getMessage()), t);
    }
}
