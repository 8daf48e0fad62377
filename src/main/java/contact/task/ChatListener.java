/*
 * Adapts chat callbacks onto ContactResults. A single result or a list is delivered as a map under
 * tag, and an error is wrapped in a ChatException carrying its code and message. Every delivery
 * goes through ContactResults, so it runs on the main thread.
 */
package contact.task;

import java.util.List;

import app.chat.UserInfoRequest;
import callback.ContactCallback;
import errors.ChatException;

/** A chat call's callback that forwards its result, under its tag, to the Flutter side. */
public class ChatListener implements OwnInfoCallback {
    public final ContactCallback callback;
    public final String tag;
    public final UserInfoRequest request;
    public final int kind;

    public ChatListener(ContactCallback callback, String tag, UserInfoRequest request, int kind) {
        this.callback = callback;
        this.tag = tag;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result still reaches the caller, but as an empty map rather than an entry under
        // tag.
        ContactResults.success(callback, tag, result);
    }

    @Override
    public void onError(int code, String message) {
        ContactResults.failure(callback, new ChatException(code, message));
    }

    public void notifyListeners(List results) {
        ContactResults.success(callback, tag, results);
    }
}
