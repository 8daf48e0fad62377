/*
 * Routes a chat call's outcome to the Flutter callback. A success goes out under the stored tag
 * through ContactResults.success. An error code and message are first wrapped in a ChatException,
 * so the failure path always receives an exception rather than raw values.
 */
package contact.task;

import com.google.android.gms.internal.measurement.M1_2;

import callback.ContactCallback;
import errors.ChatException;

/** A chat value callback that hands its value (under tag) or its error to the Flutter side's callback. */
public final class ResultCallbackAdapter extends M1_2 {
    public final ContactCallback callback;
    public final String tag;

    public ResultCallbackAdapter(ContactCallback callback, String tag, int kind) {
        super(callback, kind, tag);
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onChatSuccess(Object value) {
        ContactResults.success(callback, tag, value);
    }

    @Override
    public void onChatError(int code, String message) {
        ContactResults.failure(callback, new ChatException(code, message));
    }
}
