package dispatch;

import N6.O_2;
import N6.c_2;
import N6.f_2;
import callback.ResponseCallback;

/**
 * Retrofit callback of the event call (kind 15): the body goes to the callback's onSuccess, an
 * empty body or a failure to its onError.
 */
public final class ActionCallback implements f_2 {
    public final int kind;
    public final ResponseCallback callback;

    public ActionCallback(int kind, ResponseCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void m(c_2 call, O_2 response) {
        if (response.q != null) {
            callback.onSuccess(response.q);
        } else {
            callback.onError("Something Went Wrong. Please Try Again.", null);
        }
    }

    @Override
    public void k(c_2 call, Throwable t) {
        callback.onError(String.valueOf(t.getMessage()), t);
    }
}
