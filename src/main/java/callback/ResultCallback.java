/*
 * Implementers need only onSuccess; onError does nothing by default, so failures are dropped
 * unless it is overridden.
 */
package callback;

/**
 * The one result callback of the payment calls: onSuccess with the result, onError with a message
 * and the cause. q and e are the same pair under the names the response dispatcher calls.
 */
public interface ResultCallback extends M4.ResultListener {
    void onSuccess(Object result);

    default void onError(String message, Throwable cause) {
    }

    @Override
    default void q(Object result) {
        onSuccess(result);
    }

    @Override
    default void e(String message, Throwable cause) {
        onError(message, cause);
    }
}
