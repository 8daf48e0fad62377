/*
 * Subclasses override only the onSuccess and onError hooks, which do nothing by default. The three
 * SDK entry points all funnel into those hooks.
 */
package contact.task;

import com.google.android.gms.internal.measurement.M1_2;

/**
 * The chat SDK's value callback. The native tasks report through onChatSuccess/onChatCursor (success with a value) and
 * onChatError (failure); they arrive here as onSuccess(value) and onError(code, message). Calls with no
 * value use onSuccess().
 */
public abstract class ConversationCallback extends M1_2 {
    public ConversationCallback() {
    }

    public void onSuccess(Object value) {
    }

    public void onSuccess() {
        // A success without a value reaches the one-argument hook as null, so subclasses handle
        // both cases in one method.
        onSuccess(null);
    }

    public void onError(int code, String message) {
    }

    @Override
    public void onChatSuccess(Object value) {
        onSuccess(value);
    }

    @Override
    public void onChatCursor(Object value) {
        onSuccess(value);
    }

    @Override
    public void onChatError(int code, String message) {
        onError(code, message);
    }
}
