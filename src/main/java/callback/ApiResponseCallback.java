/*
 * onSuccess forwards to onResponse, so implementers write only onResponse and onError.
 */
package callback;

/** A result callback whose success method is onResponse. */
public interface ApiResponseCallback extends ResultCallback {
    void onResponse(Object result);

    @Override
    void onError(String message, Throwable cause);

    @Override
    default void onSuccess(Object result) {
        onResponse(result);
    }
}
