/*
 * Reports a user-info fetch to the Flutter callback. A map of infos goes out under tag through
 * ContactResults.success, and an error code with its message becomes a ChatException passed to
 * ContactResults.failure.
 */
package contact.task;

import com.google.android.gms.internal.measurement.M1_2;

import java.util.Map;

import callback.ContactCallback;
import errors.ChatException;

/** Forwards fetched user infos (by user id) or an error to the Flutter side. */
public class UserInfoCallback extends M1_2 {
    public final ChatUserHelper helper;
    public final ContactCallback callback;
    public final String tag;

    public UserInfoCallback(ChatUserHelper helper, ContactCallback callback, String tag, int kind) {
        super(helper, kind, callback);
        this.helper = helper;
        this.callback = callback;
        this.tag = tag;
    }

    public void onSuccess(Map infos) {
        ContactResults.success(callback, tag, infos);
    }

    @Override
    public void onChatError(int code, String message) {
        ContactResults.failure(callback, new ChatException(code, message));
    }

    /**
     * Takes the same path as onChatError, so both error entry points report failures identically.
     */
    public void onError(int code, String message) {
        onChatError(code, message);
    }
}
