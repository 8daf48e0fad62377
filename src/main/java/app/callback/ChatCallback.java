/*
 * A callback with two outcomes for chat calls that return no value.
 */
package app.callback;

/** The chat SDK's callback for a call with no result: exactly one of the two is called. */
public interface ChatCallback {
    void onSuccess();

    void onError(int code, String message);
}
